/*
 * Reads stored analytics events through a SQLite connection, as a function object that is handed
 * the connection. The constructor that is called sets the variant. The (limit, dao) order selects
 * the query written out here. The (dao, limit) order passes the work to EventDao_Impl.k. The query
 * path returns up to limit rows as EventIdAndData pairs, in ascending id order.
 */
package app.analytics.events

import androidx.sqlite.SQLiteConnection
import com.urbanairship.analytics.data.EventDao_Impl
import com.urbanairship.analytics.data.EventEntity
import com.urbanairship.json.JsonTypeConverters
import com.urbanairship.json.JsonValue

class EventDaoCallback : (SQLiteConnection) -> Any? {

    val variant: Int
    val dao: EventDao_Impl
    val limit: Int

    /**
     * Argument order alone picks the behaviour: putting limit first gives variant 1, which runs
     * the SELECT written out below.
     */
    constructor(limit: Int, dao: EventDao_Impl) {
        this.variant = 1
        this.limit = limit
        this.dao = dao
    }

    /**
     * Putting dao first gives variant 0, which passes the same dao, limit and connection to
     * EventDao_Impl.k.
     */
    constructor(dao: EventDao_Impl, limit: Int) {
        this.variant = 0
        this.dao = dao
        this.limit = limit
    }

    override fun invoke(connection: SQLiteConnection): Any? {
        when (variant) {
            0 -> return EventDao_Impl.k(dao, limit, connection)

            else -> {
                // Rows come back with the lowest id first. SQLite treats a negative LIMIT as no
                // limit, and an empty table yields an empty list.
                val _sql = "SELECT id, eventId, data FROM events ORDER BY id ASC LIMIT ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // SQLite parameter indexes start at 1, so the single placeholder is bound at
                    // index 1.
                    _stmt.bindLong(_argIndex, limit.toLong())
                    // Column indexes follow the order of the SELECT list: id is 0, eventId is 1
                    // and data is 2.
                    val _columnIndexOfId = 0
                    val _columnIndexOfEventId = 1
                    val _columnIndexOfData = 2
                    val _result = mutableListOf<EventEntity.EventIdAndData>()
                    while (_stmt.step()) {
                        // The id column is read but not kept
                        _stmt.getLong(_columnIndexOfId)
                        val _bindSubject: String
                        _bindSubject = _stmt.getText(_columnIndexOfEventId)
                        val _bindData: JsonValue
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfData)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfData)
                        }
                        val _tmp_1 = JsonTypeConverters.a(_tmp)
                        // A null converter result stops the read with IllegalStateException. No
                        // partial list is returned, and the finally block still closes the
                        // statement.
                        if (_tmp_1 == null) {
                            error("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                        } else {
                            _bindData = _tmp_1
                        }
                        _result.add(EventEntity.EventIdAndData(`_bindSubject`, `_bindData`))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
