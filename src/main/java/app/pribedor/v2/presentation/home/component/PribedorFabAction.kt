/*
 * Defines the choices for creating new items, each carrying a string resource id used as its
 * label.
 */
package app.pribedor.v2.presentation.home.component

import app.pribedor.R

/**
 * textId holds an R.string resource id rather than the text, so callers must look it up to get the
 * label.
 */
enum class PribedorFabAction(
    val textId: Int,
) {
    NewEvent(R.string.new_event), NewTodo(R.string.new_todo), NewAnniversary(R.string.new_anniversary)
    , NewBirthday(R.string.new_birthday), NewDate(R.string.new_date), NewKeyDate(R.string.new_other_key_date),
    NewGroceryList(R.string.new_grocery_list), NewTodoList(R.string.new_todo_list), NewChecklist(R.string.new_checklist),
    NewSimpleList(R.string.new_simple_list) }
