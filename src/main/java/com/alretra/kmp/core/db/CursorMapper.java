/*
 * Adapts a three-argument row mapper to SQLDelight's cursor-to-value function shape. Invoking it
 * reads columns 0, 1 and 2 of the current row as strings and passes them, in that order, to the
 * wrapped Function3, returning whatever that function returns.
 */
package com.alretra.kmp.core.db;

import app.cash.sqldelight.db.SqlCursor;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CursorMapper implements Function1 {
    // Selects how the third column is read.
    public final int variant;
    public final Function3 mapper;

    public CursorMapper(Function3 mapper, int variant) {
        this.variant = variant;
        this.mapper = mapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        String thirdColumn;
        int variant = this.variant;
        Function3 mapper = this.mapper;
        // Both variants read the same three columns with getString, so a column holding SQL NULL
        // reaches the mapper as null.
        SqlCursor sqlCursor = (SqlCursor) value;
        switch (variant) {
            case 0: {
                String firstColumn = sqlCursor.getString(0);
                String secondColumn = sqlCursor.getString(1);
                thirdColumn = sqlCursor.getString(2);
                return mapper.invoke(firstColumn, secondColumn, thirdColumn);
            }
            default: {
                String firstColumn = sqlCursor.getString(0);
                String secondColumn = sqlCursor.getString(1);
                String thirdString = sqlCursor.getString(2);
                return mapper.invoke(firstColumn, secondColumn, thirdString);
            }
        }
    }
}
