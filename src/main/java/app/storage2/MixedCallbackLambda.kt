package app.storage2

import I0.a_2
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.dispatch2.TaskRunner
import app.ui.list.OptionsAdapter
import app.ui.list.ItemDiffCallback
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import russian.english.translator.ui.fragment.FavoritesFragment
import russian.english.translator.ui.fragment.HistoryFragment
import t2.c7_2
import W6.FavoriteItem
import W6.HistoryItem
import l0.I_2
import l0.t_2
import l0.u_2
import l0.w_2
import l0.y_2
import l0.z_2
import l0.h_2

/**
 * Single callback type whose behaviour is picked by branch; target and argument are cast to a
 * different type in each branch, so a mismatched pair fails with a ClassCastException at invoke
 * time.
 */
class MixedCallbackLambda(
		val target: Any?,
		val branch: Int,
		val argument: Any?
) : (Any?) -> Any? {

	override fun invoke(o1: Any?): Any? {
		return when(branch) {

			/* 0 ********************************/
			0 -> {
				val repository = target as LanguageRepository
				val connection = o1 as a_2
				val entity = argument as FavoriteItem
				repository.favoriteStore.insertEntity(connection, entity)
			}

			/* 1 ********************************/
			1 -> {
				o1 as a_2
				val owner = target as HistoryRepository
				val entity = argument as HistoryItem
				// nullif turns an id of 0 into NULL so SQLite assigns a new rowid; a nonzero id
				// replaces the existing row with that id.
				o1.b0("INSERT OR REPLACE INTO `history` (`id`,`langCode1`,`langCode2`,`text1`,`text2`,`words`) VALUES (nullif(?, 0),?,?,?,?,?)")
						.use { statement ->
							owner.historyStore.bindEntity(statement, entity)
							statement.r()
						}
				// Unlike branch 0, this returns Unit rather than the inserted rowid.
				Unit
			}

			/* 2 ********************************/
			2 -> {
				val newList = o1 as List<Any?>
				val adapter = target as OptionsAdapter
				val items = adapter.items as ArrayList<Any?>
				// The diff must be computed against the old contents before items is cleared,
				// because both lists are read during calculateDiff.
				val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newList, 0))
				items.clear()
				items.addAll(newList)
				// Dispatch happens after the backing list already holds newList, so the adapter
				// sees the new items when notified.
				diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

				val fragment = argument as FavoritesFragment
				if(newList.isEmpty()) {
					fragment.hasItems = false
					// An empty result with no search text means there are no favorites at all, so
					// the empty view shows and the clear button hides; with search text the empty
					// view stays hidden and clear stays visible.
					if(fragment.searchQuery.isEmpty()) {
						(fragment.binding!!.emptyLayout as LinearLayout).visibility = android.view.View.VISIBLE
						(fragment.binding!!.fab as ExtendedFloatingActionButton).visibility = android.view.View.VISIBLE
						(fragment.binding!!.clearButton as ImageButton).visibility = android.view.View.GONE
					} else {
						(fragment.binding!!.emptyLayout as LinearLayout).visibility = android.view.View.GONE
						(fragment.binding!!.fab as ExtendedFloatingActionButton).visibility = android.view.View.VISIBLE
						(fragment.binding!!.clearButton as ImageButton).visibility = android.view.View.VISIBLE
					}
				} else {
					// The fab is visible in every case; only emptyLayout and clearButton depend on
					// the list and query.
					fragment.hasItems = true
					(fragment.binding!!.emptyLayout as LinearLayout).visibility = android.view.View.GONE
					(fragment.binding!!.fab as ExtendedFloatingActionButton).visibility = android.view.View.VISIBLE
					(fragment.binding!!.clearButton as ImageButton).visibility = android.view.View.VISIBLE
				}
				Unit
			}

			/* 3 ********************************/
			3 -> {
				val newList = o1 as List<Any?>
				val adapter = target as OptionsAdapter
				val items = adapter.items as ArrayList<Any?>
				// Same diff-then-replace order as branch 2, with mode 1 passed to ItemDiffCallback
				// instead of 0.
				val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newList, 1))
				items.clear()
				items.addAll(newList)
				diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

				val fragment = argument as HistoryFragment
				if(newList.isEmpty()) {
					// Mirrors branch 2 but leaves hasItems and the fab untouched.
					if(fragment.searchQuery.isEmpty()) {
						(fragment.binding!!.emptyLayout as LinearLayout).visibility = android.view.View.VISIBLE
						(fragment.binding!!.clearButton as ImageButton).visibility = android.view.View.GONE
					} else {
						(fragment.binding!!.emptyLayout as LinearLayout).visibility = android.view.View.GONE
						(fragment.binding!!.clearButton as ImageButton).visibility = android.view.View.VISIBLE
					}
				} else {
					(fragment.binding!!.emptyLayout as LinearLayout).visibility = android.view.View.GONE
					(fragment.binding!!.clearButton as ImageButton).visibility = android.view.View.VISIBLE
				}
				Unit
			}

			/* 4 ********************************/
			4 -> {
				val callback = (target as f6.d_2)
				// Cancels the pending TaskRunner on the handler-like field c; a runner that
				// already ran or was never posted is simply not found.
				callback.c.removeCallbacks(argument as TaskRunner)
				Unit
			}

			/* 5 ********************************/
			5 -> {
				val q = o1 as z_2
				val qEntity = q.a
				// Both fields are reset before the check, so they are zero even when t is not a
				// u_2.
				qEntity.a = 0
				qEntity.b = 0
				val t = target as t_2
				if(t is u_2) {
					val host = argument as w_2
					val descendantRoutes = a6.l_2.f(t, IndexedLambda(17)).iterator()
					var matched = false
					while(descendantRoutes.hasNext()) {
						val from = descendantRoutes.next() as t_2
						// Compares each yielded element with the parent of the current
						// destination; f() may be null, in which case only a null element can
						// match.
						if(from == host.b.f()?.d) {
							matched = true
							break
						}
					}
					// Only set when no element of the sequence equals the current destination's parent
					if(!matched) {
						val uri = c7_2.a(host.b.g())
						q.d = uri.c.a
						q.e = true
					}
				}
				Unit
			}

			/* 6 ********************************/
			6 -> {
				val navBackStackEntry = o1 as h_2
				val route = navBackStackEntry.c
				var returnedEntry: h_2? = null
				if(route != null) {
					val destinationId = navBackStackEntry.i
					val arguments = destinationId.b()
					val deepLinkSearchParams = argument as y_2
					// A null finalRoute leaves returnedEntry null; the same route reuses the
					// incoming entry, any other route builds a new entry with the original
					// arguments.
					val finalRoute = (target as I_2).c(route, arguments, deepLinkSearchParams)
					if(finalRoute != null) {
						returnedEntry = if(finalRoute == route) {
							navBackStackEntry
						} else {
							val backQueue = target.b()
							backQueue.b(finalRoute, finalRoute.a(destinationId.b()))
						}
					}
				}
				returnedEntry
			}

			/* ELSE ********************************/
			else -> {
				val onBackPressedCallback = argument as n6.b_2
				// Evaluated only so a null argument fails here before the call below.
				onBackPressedCallback.javaClass
				(target as n6.c_2).a(null)
				Unit
			}

		}
	}

}
