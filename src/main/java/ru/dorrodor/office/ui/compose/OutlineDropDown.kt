/*
 * Two dropdown fields built on OutlinedTextField, each showing items through toString() in a
 * Popup. OutlineDropDown is a read-only field that shows the given selection.
 * OutlineSearchDropDown lets the user type a query that filters and sorts the list. Each keeps its
 * open flag, measured sizes and scroll position in remembered state objects and hands those
 * objects to the menu composables, so the field and the menu share them. A LaunchedEffect started
 * once per composable feeds the field's interactions to a collector that also receives the open
 * flag. Item choice is reported only through setItem, which is passed on to the menu.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.random.Random

/**
 * Read-only field that shows selected.toString(), or nothing when selected is null, and opens a
 * list in a popup placed directly under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutlineDropDown(
    modifier: Modifier = Modifier,
    list: List<Any> = (1..100).map {
        // When list is omitted, the default is rebuilt on every composition: 100 strings numbered
        // 1 to 100, each randomly one of two shapes.
        if (Random.nextBoolean())
            "name sfgsdfg s fg sdfg sd dg dgh dgh dfgh df ghdf ghdfg hdg hdg fg sdf g sdfg sg $it"
        else "adfasdf $it"
    },
    selected: Any? = null,
    label: @Composable () -> Unit = {},
    setItem: (Any) -> Unit = {},
    error: String = "",
    supportingText: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    enabled: Boolean = true,
) {
    // Held as state objects, not plain values, so the popup menu can read and write the same
    // instances.
    val expanded = remember { mutableStateOf(false) }
    // Vertical offset of the popup from the Box, set from the field's position and height once it
    // is laid out.
    val offsetY = remember { mutableIntStateOf(0) }
    // Pixels left below the field inside the window, handed to the menu as its height budget.
    val menuMaxHeight = remember { mutableIntStateOf(0) }
    val height = remember { mutableIntStateOf(0) }
    val width = remember { mutableIntStateOf(0) }
    // Kept outside the Popup, so the scroll position survives closing and reopening the menu.
    val scrollState = rememberScrollState(0)
    val focusRequester = remember {
        FocusRequester.Default
    }
    val focusManager = LocalFocusManager.current
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Keyed on Unit, so one collector runs for the composable's lifetime. Only this collector and
    // the menu receive expanded; nothing else here sets it to true.
    LaunchedEffect(key1 = Unit) {
        interactionSource.interactions.sourceFieldCollector(focusManager, expanded)
    }
    // A null selected shows an empty field; any other value shows its toString().
    val text = selected?.toString() ?: ""
    Box(modifier = modifier) {
        // Typing cannot change the text, because onValueChange ignores input; only a new selected
        // changes what is shown.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onGloballyPositioned { coordinates ->
                    val windowHeight = coordinates.findRootCoordinates().size.height
                    // Position within the Box sets the popup offset, while position within the
                    // window sets the space left below.
                    val positionY = coordinates.positionInParent().y.toInt()
                    val positionWindowY = coordinates.positionInWindow().y.toInt()
                    width.intValue = coordinates.size.width

                    // Example: a field at y = 200 in the parent with height 56 gives offsetY =
                    // 256. With a window height of 800 and a window y of 300, the menu budget is
                    // 800 − (300 + 56) = 444.
                    offsetY.intValue = positionY + coordinates.size.height
                    // Space left between the bottom of the field and the bottom of the window
                    menuMaxHeight.intValue =
                        windowHeight - (positionWindowY + coordinates.size.height)
                },
            value = text,
            onValueChange = {},
            enabled = enabled,
            readOnly = true,
            label = label,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded.value
                )
            },
            supportingText = if (error.isNotBlank()) {
                { Text(error) }
            } else supportingText,
            isError = error.isNotBlank(),
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource
        )
        // The Popup exists only while expanded is true, so closing it removes the menu from
        // composition.
        if (expanded.value) {
            // The offset is relative to the Box, placing the popup's top edge at the field's
            // bottom edge. Turning clipping off lets it extend past the window bounds.
            Popup(
                offset = IntOffset(0, offsetY.intValue),
                properties = PopupProperties(clippingEnabled = false)
            ) {
                Surface {
                    OutlineDropDownMenu(
                        scrollState = scrollState,
                        height = height,
                        menuMaxHeight = menuMaxHeight,
                        width = width,
                        list = list,
                        setItem = setItem,
                        expanded = expanded
                    )
                }
            }
        }
    }
}

/**
 * Editable dropdown in which the text typed into the field filters the list, and a Popup placed by
 * MenuPositionProvider shows the matches. The field text is only a query; the chosen item is kept
 * separately in selectedItem.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutlineSearchDropDown(
    modifier: Modifier = Modifier,
    list: List<Any> = (1..100).map {
        if (Random.nextBoolean())
            "$it name sfgsdfg s fg sdfg sd dg dgh dgh dfgh df ghdf ghdfg hdg hdg fg sdf g sdfg sg $it"
        else "adfasdf $it"
    },
    selected: Any? = null,
    label: @Composable () -> Unit = {},
    setItem: (Any) -> Unit = {},
    isError: Boolean = false,
    supportingText: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    enabled: Boolean = true,
) {
    // Remembered without a key, so a later change to selected does not replace the current
    // selection.
    val selectedItem = remember { mutableStateOf(selected) }
    // Typing sets this to true, and the block after the Popup resets it to false when nothing
    // matches.
    val expanded = remember { mutableStateOf(false) }


    val focusRequester = remember {
        FocusRequester()
    }

    // May be null where no software keyboard controller is available; it is passed on as is.
    val keyboardController = LocalSoftwareKeyboardController.current

    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Runs once, collecting every interaction of the field for the lifetime of this composable.
    LaunchedEffect(key1 = Unit) {
        interactionSource.interactions.collect(PressInteractionCollector(
            keyboardController,
            expanded
        ))
    }
    // Shared by the position provider and the menu content, so the menu height limit is one value
    // seen by both.
    val maxMenuHeight = remember {
        mutableIntStateOf(0)
    }
    val height = remember { mutableIntStateOf(0) }
    val width = remember { mutableIntStateOf(0) }
    val offsetX = remember {
        mutableIntStateOf(0)
    }
    val scrollState = rememberScrollState(0)
    // The query starts from the text of the initial selection, or empty when there is none.
    val searchText = remember { mutableStateOf(selectedItem.value?.toString() ?: "") }
    // Items containing the typed text, recomputed when the list or the text changes
    val filteredList by remember(list) {
        derivedStateOf {
            // Example: the query "ADF" keeps "adfasdf 7" because case is ignored. An empty query
            // keeps every item, since any string contains "".
            list.filter { it.toString().contains(searchText.value, ignoreCase = true) }
                .sortedWith(ItemNameComparator())
        }
    }
    Column {
        Spacer(modifier = Modifier.weight(1f))
        OutlinedTextField(
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Losing focus throws away a half-typed query and puts back the selected
                    // item's text.
                    if (!it.isFocused) {
                        searchText.value = selectedItem.value?.toString() ?: ""
                    }
                }
                .onGloballyPositioned { coordinates ->
                    width.intValue = coordinates.size.width
                    // The field's x position within the Column, stored each time the field is
                    // placed.
                    val positionX = coordinates.positionInParent().x.toInt()
                    offsetX.intValue = positionX
                },
            value = searchText.value,
            onValueChange = {
                searchText.value = it
                expanded.value = true
            },
            enabled = enabled,
            readOnly = false,
            label = label,
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = null)
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded.value,
                )
            },
            supportingText = supportingText,
            isError = isError,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource
        )
        // The popup shows only when it is open and at least one item matches. Otherwise expanded
        // is forced to false, so the trailing icon shows closed.
        if (expanded.value && filteredList.isNotEmpty()) {
            // A non-focusable popup leaves focus and key input with the text field, so typing can
            // go on while the menu is shown.
            Popup(
                popupPositionProvider = MenuPositionProvider(
                    maxHeight = maxMenuHeight,
                ),
                properties = PopupProperties(
                    focusable = false,
                    clippingEnabled = true
                )
            ) {
                Surface {
                    // rememberUpdatedState hands the menu a State that always holds the latest
                    // filtered list. OutlineSearchMenuContent returns a value that is then invoked
                    // with () inside the Surface.
                    OutlineSearchMenuContent(
                        scrollState = scrollState,
                        calculateMenuHeight = height,
                        maxMenuHeight = maxMenuHeight,
                        menuWidth = width,
                        filtered = rememberUpdatedState(filteredList),
                        setItem = setItem,
                        keyboardController = keyboardController,
                        selectedItem = selectedItem,
                        query = searchText,
                        expanded = expanded
                    )()
                }
            }
        } else expanded.value = false
    }
}
