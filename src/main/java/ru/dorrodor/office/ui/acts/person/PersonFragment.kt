/*
 * Screen listing the acts of one person. The fragment's view is a ComposeView whose content comes
 * from PersonContent, which receives both the fragment and the view itself. PersonScreen lays out
 * a scaffold with a back button, a floating "new act" button and a body drawn by PersonScreenBody,
 * which gets the shared scroll behavior, the state and the act-opening callback. Three internal
 * composables render a header with the person's name and birth date, one row per act, and a footer
 * that shows the empty-list text and the loading spinner.
 */
package ru.dorrodor.office.ui.acts.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.act.Act
import ru.dorrodor.office.ui.acts.act.TitleSubtitle
import ru.dorrodor.office.ui.acts.act.backIcon
import ru.dorrodor.office.ui.compose.AppTheme

/**
 * The Hilt base class injects the fragment on attach and supplies the factory used by
 * viewModels().
 */
@AndroidEntryPoint
class PersonFragment : Hilt_PersonFragment() {

    /**
     * Created lazily on first access, through the Hilt-wrapped default factory, and scoped to this
     * fragment.
     */
    override val viewModel: PersonViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree is destroyed, not when the
            // ComposeView is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // this@apply is the ComposeView being configured, not the fragment, so
                    // PersonContent gets both the fragment and its view.
                    PersonContent(this@PersonFragment, this@apply).Content()
                }
            }
        }
    }

    /**
     * The person's acts; "new act" opens the editor for this person.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PersonScreen(
        modifier: Modifier = Modifier,
        s: PersonViewModel.ViewState = PersonViewModel.ViewState(),
        nToAct: (UUID, Boolean) -> Unit = { _, _ -> },
        onEdit: () -> Unit = {},
        onBack: () -> Unit = {}
    ) {
        // A single pinned behavior is handed to both the top bar and PersonScreenBody, so the two
        // share one scroll state.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        // The floating button calls onEdit with no act id, while an existing act is opened through
        // nToAct with its id and editable flag. The Scaffold's content padding pv goes to the body
        // so that it can stay clear of the bars.
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = "Акты") },
                    navigationIcon = { IconButton(onClick = { onBack() }, content = backIcon) },
                    scrollBehavior = scrollBehavior
                )
            },
            floatingActionButton = {
                ExtendedFloatingActionButton(
                    onClick = { onEdit() },
                    icon = { Icon(painterResource(R.drawable.ic_outline_add_24), contentDescription = null) },
                    text = { Text(text = "Новый акт") }
                )
            }
        ) { pv ->
            PersonScreenBody(modifier, scrollBehavior, s, nToAct).Content(pv)
        }
    }
}

/**
 * Shows the person's name and birth date exactly as the state holds them, each as a title over a
 * subtitle, spaced 8dp apart.
 */
@Composable
internal fun headerItem(modifier: Modifier = Modifier, state: PersonViewModel.ViewState) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        TitleSubtitle(title = "Гражданин", subtitle = state.fio)
        TitleSubtitle(title = "Дата рождения", subtitle = state.birthDate)
    }
}

/**
 * One act: its number and date; a tap opens it, editable or not as the act says.
 */
@Composable
internal fun actItem(item: Act, modifier: Modifier = Modifier, onActClick: (UUID, Boolean) -> Unit) {
    // The click area is the whole Column, divider included. It reports the act's id and its
    // isEditable flag together, so the receiver can pick the mode.
    Column(modifier = modifier.clickable { onActClick(item.id, item.isEditable) }) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A dNumber of 15 is shown as "№ 15", with the date pushed to the opposite edge by
            // SpaceBetween.
            Text(text = "№ ${item.dNumber}", style = MaterialTheme.typography.bodyLarge)
            Text(text = item.dDate, style = MaterialTheme.typography.bodyMedium)
        }
        HorizontalDivider()
    }
}

/**
 * The two flags are checked independently. If vEmptyText and isLoad are both true, the text and
 * the spinner are both drawn, centered over each other in the Box.
 */
@Composable
internal fun footerItem(modifier: Modifier = Modifier, state: PersonViewModel.ViewState) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        if (state.vEmptyText) Text(text = "У гражданина нет актов")
        // The test tag lets UI tests find the spinner.
        if (state.isLoad) CircularProgressIndicator(modifier = modifier.testTag("lo"))
    }
}
