// Stand-in for a library no-argument callback: Kotlin's () -> Any?.
package callbacks

typealias Thunk = () -> Any?
