/*
 * Renders a themed single text field with an optional bold label above it and an optional
 * suggestion popup built from a caller-supplied option list. The caller owns the text: each edit
 * is passed up through onValueChange, and the field shows whatever value comes back. A focus flag
 * and a selected-option flag, both held in remembered state, work with the current text to decide
 * whether the popup is shown. Choosing a suggestion sets the selected flag, which hides the popup
 * until the user edits the text again. The private previews render plain and search variants in
 * light and dark themes.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.ext.onKeyboardDismiss
import kotlinx.coroutines.launch

@Composable
fun PribedorTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    exposedDropdownMenuBoxModifier: Modifier = Modifier,
    onFocusChanged: (isFocused: Boolean) -> Unit = {},
    placeholder: String? = null,
    label: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Sentences
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    withClearButton: Boolean = false,
    labelColor: Color = grey,
    enabled: Boolean = true,
    bringIntoViewRequester: BringIntoViewRequester? = null,
    searchOptions: List<SearchOption>? = null,
    onOptionSelected: ((SearchOption) -> Unit)? = null,
    darkModeBackgroundColor: Color = darkerGray,
    popupDirection: PopupDirection = PopupDirection.TOP,
    popupElevation: Dp = 0.dp
) {
    // The field is always attached to this internal requester, but a caller-supplied requester
    // takes precedence when scrolling on focus; a caller's requester is not attached here, so it
    // must be attached to some other layout.
    val myBringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend call, so the focus callback needs a scope to launch it in.
    val coroutineScope = rememberCoroutineScope()
    // Non-null only between a click on a suggestion and the next user edit; while set, the popup
    // stays hidden.
    var selectedOption by remember { mutableStateOf<SearchOption?>(null) }

    // Updated from focus events; the popup is shown only while this is true.
    var isFocused by remember { mutableStateOf(false) }

    val searchOptionsJoined = searchOptions?.joinToString(", ") { "${it.text}:${it.value}:${it.subtext}" }
    val filteredOptions =
        remember(searchOptionsJoined.toString(), value) {
            // Matching ignores case and surrounding spaces, and a query found anywhere in the text
            // counts. With the preview data and the query "ap", only "Apple" matches. An empty
            // query matches every option.
            searchOptions?.asSequence()
                ?.filter { option -> // Filter
                    val optionText = option.text.lowercase().trim()
                    val queryText = value.lowercase().trim()
                    optionText.split(" ").any { word -> word.contains(queryText) } || optionText.contains(queryText)
                }
                ?.distinctBy { option -> Pair(option.text, option.subtext) } // Distinct
                ?.sortedWith(compareBy { option -> option.text }) // Sort
                ?.take(5) // Limit to 5 items
                ?.toList()
        }

    val focusManager = LocalFocusManager.current
    // Clearing focus when the keyboard is dismissed sets isFocused to false, which also closes the
    // popup.
    val keyboardDismissed: () -> Unit = {
        focusManager.clearFocus()
    }

    // grow the minimum height with the number of lines
    val adjustedModifier = if (minLines > 1) modifier.heightIn(min = 30.dp * minLines) else modifier

    // Main Content
    if (label != null) {
        // The label is emitted as a sibling before the Box, so the caller's layout decides where
        // it sits; inside a Column it sits above the field.
        Text(
            text = label,
            modifier = Modifier.padding(
                start = 2.dp,
                bottom = 4.dp,
            ),
            color = labelColor,
            fontWeight = FontWeight.Bold,
        )
    }

    // Both themes make the indicator lines transparent and use grey placeholders. Only text,
    // cursor and container colours depend on pribedorDarkMode.
    val defaultTextFieldColors =
        if (pribedorDarkMode) {
            TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = darkModeBackgroundColor,
                unfocusedContainerColor = darkModeBackgroundColor,
                disabledContainerColor = darkModeBackgroundColor,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = grey,
                unfocusedPlaceholderColor = grey
            )
        } else {
            TextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                unfocusedTextColor = Color.Black,
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = Color.Black,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = grey,
                unfocusedPlaceholderColor = grey
            )
        }

    // The Popup below is positioned relative to this Box, so exposedDropdownMenuBoxModifier
    // controls the anchor bounds the popup lines up with.
    Box(
        modifier = exposedDropdownMenuBoxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The wrapped onValueChange forwards each user edit and clears selectedOption, so typing
        // after a pick makes suggestions appear again.
        TextField(
            value = value,
            onValueChange = { newValue ->
                onValueChange(newValue)
                // Reset selected option when text changes
                selectedOption = null
            },
            modifier = adjustedModifier
                .bringIntoViewRequester(myBringIntoViewRequester)
                .clip(pribedorShapes.medium)
                .onFocusEvent { state ->
                    isFocused = state.isFocused
                    // Scrolling is requested only when focus is gained, not when it is lost.
                    if (state.isFocused) {
                        coroutineScope.launch {
                            (bringIntoViewRequester ?: myBringIntoViewRequester).bringIntoView()
                        }
                    }
                    // The caller is notified on every focus event, including ones that do not
                    // change the focus state.
                    onFocusChanged(state.isFocused)
                }
                .onKeyboardDismiss(onKeyboardDismiss = keyboardDismissed),
            enabled = enabled,
            placeholder = { if (placeholder != null) Text(text = placeholder, color = grey) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            trailingIcon = if (withClearButton && value.isNotEmpty()) {
                {
                    // Calling onValueChange("") directly skips the field's handler, so
                    // selectedOption is left as it was. The empty value keeps the popup hidden
                    // anyway.
                    IconButton(
                        onClick = { onValueChange("") },
                        modifier = Modifier.size(PribedorSizes.smallIconSize)
                    ) { Icon(imageVector = Icons.Default.Clear, contentDescription = null) }
                }
            } else {
                // With a null trailing icon the TextField reserves no icon slot.
                null
            },
            shape = pribedorShapes.medium,
            colors = defaultTextFieldColors
        )

        // Render Popup with nested LazyColumn for items ONLY IF
        // - filteredOptions is not null
        // - AND the list contains at least one item.
        // - AND the text query length is greater than 1
        // - AND No item is selected
        if (!filteredOptions.isNullOrEmpty() && value.length > 1 && selectedOption == null && isFocused)
            // All four conditions are checked again on each recomposition, so the popup goes away
            // as soon as one of them fails. Because onDismissRequest does nothing, a click outside
            // the popup does not close it.
            Popup(
                popupPositionProvider = object : PopupPositionProvider {
                    override fun calculatePosition(
                        anchorBounds: IntRect,
                        windowSize: IntSize,
                        layoutDirection: LayoutDirection,
                        popupContentSize: IntSize
                    ): IntOffset {
                        // With TOP, the popup's bottom edge meets the anchor's top edge. For
                        // example, an anchor top of 400 and a content height of 250 give y = 150.
                        // With BOTTOM, the popup starts at the anchor's bottom edge. The x
                        // position is always the anchor's left edge, and the position is not
                        // clamped to the window.
                        val y = if (popupDirection == PopupDirection.TOP) {
                            anchorBounds.top - popupContentSize.height
                        } else {
                            anchorBounds.bottom
                        }
                        return IntOffset(anchorBounds.left, y)
                    }
                },
                onDismissRequest = { },
            ) {
                // The Card's padding insets the list from the anchor edge, and its elevation comes
                // from popupElevation, which defaults to no shadow.
                Card(
                    modifier = Modifier.wrapContentHeight().padding(
                        horizontal = PribedorSizes.padding,
                        vertical = PribedorSizes.smallPadding
                    ),
                    colors = CardDefaults.cardColors(
                        containerColor = if (pribedorDarkMode) darkerGray else Color.White,
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = popupElevation,
                    ),
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    ) {
                        items(filteredOptions.orEmpty()) { option ->
                            Text(
                                text = option.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // selectedOption is set first so that the popup hides on
                                        // the same recomposition. If the caller then sets value to
                                        // option.text, the wrapped onValueChange does not run
                                        // because the change did not come from a user edit. The
                                        // selection therefore stays in place and the popup stays
                                        // closed.
                                        selectedOption = option
                                        onOptionSelected?.invoke(option)
                                    }
                                    .padding(PribedorSizes.smallPadding),
                            )
                        }
                    }
                }
            }
    }
}

/**
 * The first field edits a remembered state. The second field is fixed at "" so that its
 * placeholder is shown, and its edits write into the first field's state.
 */
@Composable
private fun PreviewPribedorTextField(darkTheme: Boolean) {
    val value = remember { mutableStateOf("Hello") }
    PribedorTheme(darkTheme = darkTheme) {
        Column(modifier = Modifier.padding(24.dp)) {
            PribedorTextField(value = value.value, onValueChange = { value.value = it })
            Spacer(modifier = Modifier.height(PribedorSizes.padding))
            PribedorTextField(
                value = "",
                onValueChange = { value.value = it },
                placeholder = "Please enter some text",
            )
        }
    }
}

/**
 * The initial text "ap" passes the length check and matches Apple, but the popup still needs
 * focus, so a static render shows only the field.
 */
@Composable
private fun PreviewPribedorTextFieldWithSearch(darkTheme: Boolean) {
    val value = remember { mutableStateOf("ap") }
    val searchOptions = remember {
        listOf(
            SearchOption("Apple", "1", "Fruits"),
            SearchOption("Banana", "2", "Fruits"),
            SearchOption("Carrot", "3", "Vegetables"),
            SearchOption("Potato", "4", "Vegetables"),
            SearchOption("Orange", "5", "Fruits")
        )
    }

    PribedorTheme(darkTheme = darkTheme) {
        // The 80 dp top padding leaves room above the field for the TOP popup when the field is
        // focused in interactive mode.
        Column(
            modifier = Modifier.padding(
                top = 80.dp,
                bottom = PribedorSizes.padding,
                start = PribedorSizes.padding,
                end = PribedorSizes.padding
            )
        ) {
            PribedorTextField(
                value = value.value,
                onValueChange = { value.value = it },
                placeholder = "Search items...",
                searchOptions = searchOptions,
                onOptionSelected = { option -> value.value = option.text },
                popupDirection = PopupDirection.TOP,
                popupElevation = 4.dp // Example elevation value
            )
        }
    }
}

/**
 * Light-theme render of the plain and placeholder fields.
 */
@Preview
@Composable
private fun PreviewPribedorTextFieldLightMode() {
    PreviewPribedorTextField(false)
}

/**
 * Dark-theme render of the same two fields.
 */
@Preview
@Composable
private fun PreviewPribedorTextFieldDarkMode() {
    PreviewPribedorTextField(true)
}

/**
 * Light-theme render of the search field with sample options.
 */
@Preview
@Composable
private fun PreviewPribedorTextFieldWithSearchLightMode() {
    PreviewPribedorTextFieldWithSearch(false)
}

/**
 * Dark-theme render of the search field with sample options.
 */
@Preview
@Composable
private fun PreviewPribedorTextFieldWithSearchDarkMode() {
    PreviewPribedorTextFieldWithSearch(true)
}
