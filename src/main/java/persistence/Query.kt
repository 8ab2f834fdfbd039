package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.function.Consumer

class Query(private val db: SQLiteDatabase, private val sql: String, private val args: Array<out String>) {
    fun cursor(): Cursor = db.rawQuery(sql, args)

    fun forEach(callback: Consumer<Cursor>) = cursor().use { while (it.moveToNext()) callback.accept(it) }
}
