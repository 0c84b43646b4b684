// Stand-in for a library state holder: kotlinx's MutableStateFlow.
package state

import kotlinx.coroutines.flow.MutableStateFlow

typealias MutableState = MutableStateFlow<Any?>

object StateFlows {
    @JvmStatic
    fun create(value: Any?): MutableState = MutableStateFlow(value)
}
