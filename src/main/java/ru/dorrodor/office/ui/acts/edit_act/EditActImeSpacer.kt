package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

//EditScreen
internal class EditActImeSpacer(
    private val modifier: Modifier,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the arguments are unchanged and the composer allows skipping
        if ((changed and 17 xor 16 != 0 || !composer.skipping)) {
            // imePadding adds the on-screen keyboard's inset to the spacer; the 48 dp bottom
            // padding applies even when the keyboard is hidden.
            Spacer(modifier = modifier.imePadding().padding(bottom = 48f.dp))
        } else {
            composer.skipToGroupEnd()
        }
    }
}
