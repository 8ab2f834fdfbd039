package persistence

import android.database.Cursor
import java.util.function.Consumer

class RowCallback(@JvmField val pending: Array<Boolean>, type: Int) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        if (row.getString(0) == "BUILD_OVERLAYS") pending[0] = true
    }
}
