/*
 * Shows a top app bar whose action area embeds a platform SearchView through AndroidView. Each
 * text change in that view is saved in remembered state and passed at once to setSearch. An
 * optional navigation icon calls the navigation callback, and when it is shown, a spacer sits
 * before the search field.
 */
package ru.dorrodor.office.ui.compose.search

import android.widget.SearchView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ru.dorrodor.office.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchableAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = { Text(text = "") },
    navIconId: Int? = R.drawable.ic_baseline_arrow_back_24,
    initialQuery: String = "",
    setSearch: (String) -> Unit = {},
    nNavigationAction: () -> Unit = {}
) {
    // Because it is remembered, a later change to initialQuery is ignored here; it only seeds the
    // view once and then tracks each edit.
    var query by remember { mutableStateOf(initialQuery) }
    TopAppBar(
        title = title,
        navigationIcon = {
            if (navIconId != null)
                IconButton(onClick = { nNavigationAction() }) {
                    Icon(painterResource(navIconId), "navigation")
                }
        },
        actions = {
            if (navIconId != null)
                Spacer(Modifier.padding(horizontal = 32.dp))
            AndroidView(factory = { context ->
                SearchView(context).apply {
                    // Removing the default width limit lets the field stretch across the actions
                    // area.
                    maxWidth = Integer.MAX_VALUE
                    // The factory runs only once, so this is set on first creation alone: the view
                    // starts expanded, showing the initial query, only when it holds non-blank text.
                    isIconified = query.isBlank()
                    // Passing false fills in the text without submitting it.
                    setQuery(query, false)
                    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(text: String?): Boolean {
                            // Returning true marks the submit as handled, so SearchView takes no
                            // default action; the search already ran on each change.
                            return true
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            // Null text becomes an empty string, so setSearch always gets a
                            // non-null value, including when the field is cleared.
                            query = newText ?: ""
                            setSearch(query)
                            return true
                        }
                    })
                }
            })
        }
    )
}
