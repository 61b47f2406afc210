/*
 * Pieces of the settings screen. SettingsContent collects the view model state and hands it, with
 * the view model's setters, to SettingsScreen. The other functions are row parts: the top bar, an
 * icon, two-line text, a switch and a radio-list dialog. The Base* parts are shared by the Switch*
 * and List* wrappers, so padding and typography for both kinds of rows change in one place.
 */
package ru.dorrodor.office.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.dorrodor.office.R

/**
 * The settings screen for the fragment's view model: the theme, zone and geo rows write through
 * the view model's setters; the navigation icon opens the drawer.
 */
@Composable
internal fun SettingsContent(fragment: SettingsFragment, view: ComposeView) {
    val viewModel = fragment.viewModel
    // Collected only while the lifecycle is at least STARTED; each new state recomposes the
    // screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The three item callbacks map, in order, to theme, zone and geo.
    fragment.SettingsScreen(
        state = state,
        onFirstItem = { viewModel.setTheme(it) },
        onSecondItem = { viewModel.setZone(it) },
        onThirdItem = { viewModel.setGeo(it) },
        onBack = { fragment.globalAction?.openDrawer() },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsTopBar(scrollBehavior: TopAppBarScrollBehavior, onBack: () -> Unit) {
    // scrollBehavior comes from the caller, so the bar can collapse or change colour as the
    // content scrolls.
    TopAppBar(
        title = { Text(text = stringResource(R.string.menu_settings)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.Menu, "menu")
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

@Composable
internal fun BaseMenuItemIcon(icon: Int, text: String) {
    // The row text doubles as the icon's content description for accessibility.
    Icon(
        painterResource(icon),
        contentDescription = text,
        modifier = Modifier.padding(16.dp),
    )
}

@Composable
internal fun BaseMenuItemContent(modifier: Modifier, text: String, subText: String) {
    // Title over subtitle, with 12 dp above and below. The caller's modifier comes first, so a
    // weight set there still applies.
    Column(modifier.padding(vertical = 12.dp)) {
        Text(text = text, style = MaterialTheme.typography.titleMedium)
        Text(text = subText, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
internal fun SwitchMenuItemIcon(icon: Int, text: String) {
    BaseMenuItemIcon(icon, text)
}

/**
 * Draws the state only: the whole row is toggleable, so the switch takes no clicks itself.
 */
@Composable
internal fun SwitchMenuItemSwitch(item: BoolItem) {
    // Checked only for BoolItem.On; any other value shows the switch off.
    Switch(
        checked = item == BoolItem.On,
        onCheckedChange = null,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}

@Composable
internal fun SwitchMenuItemContent(modifier: Modifier, text: String, item: BoolItem) {
    // The subtitle is the string resource whose id is item.text, so it follows the current value.
    BaseMenuItemContent(modifier, text, stringResource(item.text))
}

@Composable
internal fun ListMenuItemIcon(icon: Int, text: String) {
    BaseMenuItemIcon(icon, text)
}

@Composable
internal fun ListMenuItemContent(modifier: Modifier, text: String, item: IMenuItem) {
    // As with the switch row, the subtitle is the current item's string resource.
    BaseMenuItemContent(modifier, text, stringResource(item.text))
}

/**
 * The list as radio rows under the title; a pick is passed on and closes the dialog.
 */
@Composable
internal fun ListMenuItemDialog(
    modifier: Modifier,
    text: String,
    list: List<IMenuItem>,
    item: IMenuItem,
    onSelect: (IMenuItem) -> Unit,
    openDialog: MutableState<Boolean>,
) {
    Card(modifier) {
        Column(Modifier.padding(vertical = 16.dp)) {
            Text(
                text = text,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            )
            // One row per entry, in list order. An entry is selected when it equals item, so
            // equality decides which radio is filled. A tap first passes the entry to onSelect,
            // then sets the caller-owned openDialog to false, which closes the dialog.
            list.forEach { menuItem ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = menuItem == item,
                            role = Role.RadioButton,
                            onClick = {
                                onSelect(menuItem)
                                openDialog.value = false
                            }
                        )
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null, so the whole row, marked with the radio-button role, takes
                    // the tap.
                    RadioButton(selected = menuItem == item, onClick = null)
                    Text(
                        text = stringResource(menuItem.text),
                        modifier = Modifier.padding(start = 16.dp),
                    )
                }
            }
        }
    }
}
