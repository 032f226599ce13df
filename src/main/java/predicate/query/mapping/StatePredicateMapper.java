/*
 * Maps a query predicate to the result of one of thirty static builder calls on state query
 * builder DSL classes, chosen by an index fixed at construction. Apart from the cast and the
 * switch, it adds no logic. Indexes 0 to 28 each pick a distinct call, and any other index uses
 * the default. It has the same shape as StateActionPredicateMapper but covers different builder
 * classes, so the same index selects different calls in each.
 */
package predicate.query.mapping;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.state.StateChangeKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateChangeTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StatePagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateRemoveRolesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateResourceIdentifierQueryBuilderDsl;

import java.util.function.Function;

public final class StatePredicateMapper implements Function {
	/**
	 * Set once in the constructor with no bounds check.
	 */
	public final int index;

	public StatePredicateMapper(int index) {
		this.index = index;
	}

	// Applies the query builder lambda selected by index to the predicate.
	@Override
	public final Object apply(Object qp) {
		// A non-QueryPredicate input throws ClassCastException here; a null input reaches the
		// chosen call.
		QueryPredicate predicate = (QueryPredicate) qp;
		switch (this.index) {
			case 0:
				return StateChangeKeyActionQueryBuilderDsl.b(predicate);
			case 1:
				return StateChangeTypeActionQueryBuilderDsl.a(predicate);
			case 2:
				return StateChangeTypeActionQueryBuilderDsl.b(predicate);
			case 3:
				return StateDraftQueryBuilderDsl.c(predicate);
			case 4:
				return StateDraftQueryBuilderDsl.d(predicate);
			case 5:
				return StateDraftQueryBuilderDsl.e(predicate);
			case 6:
				return StateDraftQueryBuilderDsl.a(predicate);
			case 7:
				return StateDraftQueryBuilderDsl.b(predicate);
			case 8:
				return StatePagedQueryResponseQueryBuilderDsl.a(predicate);
			case 9:
				return StatePagedQueryResponseQueryBuilderDsl.e(predicate);
			case 10:
				return StatePagedQueryResponseQueryBuilderDsl.d(predicate);
			case 11:
				return StatePagedQueryResponseQueryBuilderDsl.b(predicate);
			case 12:
				return StatePagedQueryResponseQueryBuilderDsl.c(predicate);
			case 13:
				// Cases 13 to 22 all use StateQueryBuilderDsl in the letter order i, d, e, h, j,
				// c, f, g, a, b, so index 13 picks i and index 21 picks a.
				return StateQueryBuilderDsl.i(predicate);
			case 14:
				return StateQueryBuilderDsl.d(predicate);
			case 15:
				return StateQueryBuilderDsl.e(predicate);
			case 16:
				return StateQueryBuilderDsl.h(predicate);
			case 17:
				return StateQueryBuilderDsl.j(predicate);
			case 18:
				return StateQueryBuilderDsl.c(predicate);
			case 19:
				return StateQueryBuilderDsl.f(predicate);
			case 20:
				return StateQueryBuilderDsl.g(predicate);
			case 21:
				return StateQueryBuilderDsl.a(predicate);
			case 22:
				return StateQueryBuilderDsl.b(predicate);
			case 23:
				return StateReferenceQueryBuilderDsl.b(predicate);
			case 24:
				return StateReferenceQueryBuilderDsl.a(predicate);
			case 25:
				return StateRemoveRolesActionQueryBuilderDsl.b(predicate);
			case 26:
				return StateRemoveRolesActionQueryBuilderDsl.a(predicate);
			case 27:
				return StateResourceIdentifierQueryBuilderDsl.c(predicate);
			case 28:
				return StateResourceIdentifierQueryBuilderDsl.b(predicate);
			// Any index outside 0 to 28, such as 29 or -1, selects this call.
			default:
				return StateResourceIdentifierQueryBuilderDsl.a(predicate);
		}
	}
}
