/*
 * Builds a new AndroidQuery on every invoke from the stored SQL text and int, asking the driver
 * for the SupportSQLiteDatabase at call time rather than at construction.
 */
package app.cash.sqldelight.driver.android;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    public final String a;
    public final AndroidSqliteDriver b;
    public final int c;

    public b_2(String sql, AndroidSqliteDriver androidSqliteDriver, int i) {
        this.a = sql;
        this.b = androidSqliteDriver;
        this.c = i;
    }

    @Override
    public final Object invoke() {
        SupportSQLiteDatabase database = this.b.b();
        String sql = this.a;
        int i = this.c;
        // Nothing is cached, so each invoke returns a separate AndroidQuery.
        return new AndroidQuery(sql, database, i);
    }
}
