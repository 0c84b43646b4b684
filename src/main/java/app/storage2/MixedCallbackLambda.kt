/*
 * Dispatches on branch to one of several unrelated callbacks, casting target, argument and the
 * invoke argument to the types that branch needs. The callbacks store a favorite or history row,
 * swap a new list into an OptionsAdapter and set the empty-state views of the favorites or history
 * screen, or set navigation options. A mismatched type throws ClassCastException, and a branch
 * with no case returns Unit.
 */
package app.storage2

import androidx.sqlite.SQLiteConnection
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.ui.list.OptionsAdapter
import app.ui.list.ItemDiffCallback
import russian.english.translator.ui.fragment.FavoritesFragment
import russian.english.translator.ui.fragment.HistoryFragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import entities.FavoriteItem
import entities.HistoryItem

class MixedCallbackLambda(
		val target: Any?,
		val branch: Int,
		val argument: Any?
) : (Any?) -> Any? {

	override fun invoke(arg: Any?): Any? {
		return when(branch) {

			/* 0 ********************************/
			0 -> {
				val repository = target as FavoriteRepository
				val connection = arg as SQLiteConnection
				val entity = argument as FavoriteItem
				// Returns the row id, or -1 when no row changed, as computed by insertEntity.
				repository.favoriteStore.insertEntity(connection, entity)
			}

			/* 1 ********************************/
			1 -> {
				arg as SQLiteConnection
				val owner = target as HistoryRepository
				val entity = argument as HistoryItem
				// This branch binds through historyStore but supplies its own SQL, and it returns
				// Unit rather than a row id.
				arg.prepare("INSERT OR REPLACE INTO `history` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`) VALUES (nullif(?, 0),?,?,?,?,?)")
						.use { statement ->
							owner.historyStore.bindEntity(statement, entity)
							statement.step()
						}
				Unit
			}

			/* 2 ********************************/
			2 -> {
				val newList = arg as List<Any?>
				val adapter = target as OptionsAdapter
				val items = adapter.items as ArrayList<Any?>
				// The diff is computed while items still holds the old contents. items is then
				// replaced in place, and the result is dispatched to the adapter as insert,
				// remove, move and change events.
				val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newList, 0))
				items.clear()
				items.addAll(newList)
				diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

				val fragment = argument as FavoritesFragment
				// An empty list with no query shows emptyLayout and hides clearButton. An empty
				// list with a query hides both emptyLayout and nothing else, keeping clearButton
				// visible. A non-empty list hides emptyLayout and shows clearButton. fab is
				// visible in every case.
				if(newList.isEmpty()) {
					fragment.hasItems = false
					if(fragment.query.isEmpty()) {
						fragment.binding!!.emptyLayout.visibility = android.view.View.VISIBLE
						fragment.binding!!.fab.visibility = android.view.View.VISIBLE
						fragment.binding!!.clearButton.visibility = android.view.View.GONE
					} else {
						fragment.binding!!.emptyLayout.visibility = android.view.View.GONE
						fragment.binding!!.fab.visibility = android.view.View.VISIBLE
						fragment.binding!!.clearButton.visibility = android.view.View.VISIBLE
					}
				} else {
					fragment.hasItems = true
					fragment.binding!!.emptyLayout.visibility = android.view.View.GONE
					fragment.binding!!.fab.visibility = android.view.View.VISIBLE
					fragment.binding!!.clearButton.visibility = android.view.View.VISIBLE
				}
				Unit
			}

			/* 3 ********************************/
			3 -> {
				val newList = arg as List<Any?>
				val adapter = target as OptionsAdapter
				val items = adapter.items as ArrayList<Any?>
				val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newList, 1))
				items.clear()
				items.addAll(newList)
				diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

				val fragment = argument as HistoryFragment
				// Same view states as the favorites branch, but without fab and without updating
				// hasItems.
				if(newList.isEmpty()) {
					if(fragment.query.isEmpty()) {
						fragment.binding!!.emptyLayout.visibility = android.view.View.VISIBLE
						fragment.binding!!.clearButton.visibility = android.view.View.GONE
					} else {
						fragment.binding!!.emptyLayout.visibility = android.view.View.GONE
						fragment.binding!!.clearButton.visibility = android.view.View.VISIBLE
					}
				} else {
					fragment.binding!!.emptyLayout.visibility = android.view.View.GONE
					fragment.binding!!.clearButton.visibility = android.view.View.VISIBLE
				}
				Unit
			}

			/* 5 ********************************/
			5 -> {
				val builder = arg as NavOptionsBuilder
				// Both animations are reset before the check, so they are zero even when destination is not a
				// NavGraph.
				builder.anim {
					enter = 0
					exit = 0
				}
				val destination = target as NavDestination
				if(destination is NavGraph) {
					val host = argument as NavController
					// hierarchy yields the destination itself followed by each enclosing graph, so
					// the loop asks whether the current destination's parent is target or one of
					// its ancestors.
					val descendantRoutes = destination.hierarchy.iterator()
					var matched = false
					while(descendantRoutes.hasNext()) {
						val from = descendantRoutes.next()
						// Compares each yielded element with the parent of the current
						// destination; it may be null, in which case no element can match.
						if(from == host.currentDestination?.parent) {
							matched = true
							break
						}
					}
					// Only set when no element of the sequence equals the current destination's parent
					if(!matched) {
						// Pops up to the start destination of the controller's root graph, with
						// saveState set so that the popped entries' state can be restored later.
						builder.popUpTo(host.graph.findStartDestination().id) {
							saveState = true
						}
					}
				}
				Unit
			}

			else -> Unit
		}
	}

}
