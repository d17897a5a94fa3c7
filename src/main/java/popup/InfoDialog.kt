package popup

/** The health test's info dialog (the height and weight table) under the name the dispatch classes use. */
typealias InfoDialog = app.aichat.dialog.HeightPickerDialog
