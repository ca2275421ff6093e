/*
 * Has no fields; the view model wraps it in Data to mark a non-loading state.
 */
package app.pribedor.v2.presentation.home.photo

class HomePhotoUploaderViewState
