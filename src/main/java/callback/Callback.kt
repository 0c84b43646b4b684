package callback

/** The app's multi-kind dialog action: one class with app.callback.Callback. */
typealias Callback = app.callback.Callback
