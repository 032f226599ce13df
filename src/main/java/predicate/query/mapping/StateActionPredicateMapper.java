/*
 * Maps a query predicate to the result of one of thirty static builder calls, chosen by an index
 * fixed at construction. Each call is a one-letter static method on a query builder DSL class for
 * a state action or an error type. Apart from the cast and the choice, the mapper adds no logic.
 * Indexes 0 to 28 each pick a distinct call, and every other index, negative ones included, falls
 * to the default.
 */
package predicate.query.mapping;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.error.AnonymousIdAlreadyInUseErrorQueryBuilderDsl;
import com.fenravik.api.predicates.query.error.AssociateMissingPermissionErrorQueryBuilderDsl;
import com.fenravik.api.predicates.query.error.AttributeDefinitionAlreadyExistsErrorQueryBuilderDsl;
import com.fenravik.api.predicates.query.error.AttributeDefinitionTypeConflictErrorQueryBuilderDsl;
import com.fenravik.api.predicates.query.error.AttributeNameDoesNotExistErrorQueryBuilderDsl;
import com.fenravik.api.predicates.query.error.AuthErrorResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateSetDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateSetNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateSetRolesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateSetTransitionsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.state.StateUpdateQueryBuilderDsl;

import java.util.function.Function;

public final class StateActionPredicateMapper implements Function {
	/**
	 * Set once in the constructor with no range check; an out-of-range value only shows its effect
	 * when apply takes the default branch.
	 */
	public final int index;

	public StateActionPredicateMapper(int index) {
		this.index = index;
	}

	// Applies the query builder lambda selected by index to the predicate.
	@Override
	public final Object apply(Object qp) {
		// Input that is not a QueryPredicate fails here with a ClassCastException; null passes the
		// cast and reaches the chosen call.
		QueryPredicate predicate = (QueryPredicate) qp;
		switch (this.index) {
			// Cases 0 to 8 cover the state action and update builders. Method letters are not in
			// alphabetical order (index 4 picks b and index 5 picks a on the same class), so
			// renumbering changes what each index selects.
			case 0:
				return StateSetDescriptionActionQueryBuilderDsl.a(predicate);
			case 1:
				return StateSetNameActionQueryBuilderDsl.a(predicate);
			case 2:
				return StateSetRolesActionQueryBuilderDsl.a(predicate);
			case 3:
				return StateSetRolesActionQueryBuilderDsl.b(predicate);
			case 4:
				return StateSetTransitionsActionQueryBuilderDsl.b(predicate);
			case 5:
				return StateSetTransitionsActionQueryBuilderDsl.a(predicate);
			case 6:
				return StateUpdateActionQueryBuilderDsl.a(predicate);
			case 7:
				return StateUpdateQueryBuilderDsl.b(predicate);
			case 8:
				return StateUpdateQueryBuilderDsl.a(predicate);
			case 9:
				// Cases 9 to 28 and the default cover error builders, grouped by class with two to
				// five calls per class.
				return AnonymousIdAlreadyInUseErrorQueryBuilderDsl.b(predicate);
			case 10:
				return AnonymousIdAlreadyInUseErrorQueryBuilderDsl.a(predicate);
			case 11:
				return AssociateMissingPermissionErrorQueryBuilderDsl.a(predicate);
			case 12:
				return AssociateMissingPermissionErrorQueryBuilderDsl.b(predicate);
			case 13:
				return AssociateMissingPermissionErrorQueryBuilderDsl.c(predicate);
			case 14:
				return AttributeDefinitionAlreadyExistsErrorQueryBuilderDsl.d(predicate);
			case 15:
				return AttributeDefinitionAlreadyExistsErrorQueryBuilderDsl.c(predicate);
			case 16:
				return AttributeDefinitionAlreadyExistsErrorQueryBuilderDsl.a(predicate);
			case 17:
				return AttributeDefinitionAlreadyExistsErrorQueryBuilderDsl.e(predicate);
			case 18:
				return AttributeDefinitionAlreadyExistsErrorQueryBuilderDsl.b(predicate);
			case 19:
				return AttributeDefinitionTypeConflictErrorQueryBuilderDsl.e(predicate);
			case 20:
				return AttributeDefinitionTypeConflictErrorQueryBuilderDsl.a(predicate);
			case 21:
				return AttributeDefinitionTypeConflictErrorQueryBuilderDsl.c(predicate);
			case 22:
				return AttributeDefinitionTypeConflictErrorQueryBuilderDsl.b(predicate);
			case 23:
				return AttributeDefinitionTypeConflictErrorQueryBuilderDsl.d(predicate);
			case 24:
				return AttributeNameDoesNotExistErrorQueryBuilderDsl.a(predicate);
			case 25:
				return AttributeNameDoesNotExistErrorQueryBuilderDsl.c(predicate);
			case 26:
				return AttributeNameDoesNotExistErrorQueryBuilderDsl.b(predicate);
			case 27:
				return AuthErrorResponseQueryBuilderDsl.a(predicate);
			case 28:
				return AuthErrorResponseQueryBuilderDsl.e(predicate);
			// An index of 29, -1 or any other value outside 0 to 28 ends here.
			default:
				return AuthErrorResponseQueryBuilderDsl.d(predicate);
		}
	}
}
