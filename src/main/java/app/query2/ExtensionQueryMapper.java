/*
 * Maps one QueryPredicate to the result of one of thirty extension query builder methods, choosing
 * the method by a numeric id set at construction. apply switches on id, casts the argument to
 * QueryPredicate and returns the chosen static call's result unchanged as an Object. The cases
 * walk the builder classes in alphabetical order of class name, with several letters per class.
 * The default covers id 29 and every out-of-range id.
 */
package app.query2;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.extension.ExtensionDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionInputQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionSetTimeoutInMsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionTriggerQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.GoogleCloudFunctionDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.HttpDestinationAuthenticationQueryBuilderDsl;

import java.util.function.Function;

public final class ExtensionQueryMapper implements Function {
    /**
     * Read only by apply, so two instances with equal id behave identically and can be used
     * interchangeably.
     */
    public final int id;

    public ExtensionQueryMapper(int i) {
        this.id = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Within a class the letters are not in case order; ExtensionQueryBuilderDsl gets c, f, d,
        // a, b, e, g for ids 10 to 16. Each case must be matched to its letter directly rather
        // than inferred from its neighbours.
        switch (this.id) {
            case 0:
                // The cast runs in every case, so passing anything other than a QueryPredicate or
                // null throws ClassCastException before any builder method runs.
                return ExtensionDestinationQueryBuilderDsl.a((QueryPredicate) obj);
            case 1:
                return ExtensionDraftQueryBuilderDsl.b((QueryPredicate) obj);
            case 2:
                return ExtensionDraftQueryBuilderDsl.c((QueryPredicate) obj);
            case 3:
                return ExtensionDraftQueryBuilderDsl.a((QueryPredicate) obj);
            case 4:
                return ExtensionInputQueryBuilderDsl.a((QueryPredicate) obj);
            case 5:
                return ExtensionPagedQueryResponseQueryBuilderDsl.c((QueryPredicate) obj);
            case 6:
                return ExtensionPagedQueryResponseQueryBuilderDsl.a((QueryPredicate) obj);
            case 7:
                return ExtensionPagedQueryResponseQueryBuilderDsl.d((QueryPredicate) obj);
            case 8:
                return ExtensionPagedQueryResponseQueryBuilderDsl.e((QueryPredicate) obj);
            case 9:
                return ExtensionPagedQueryResponseQueryBuilderDsl.b((QueryPredicate) obj);
            case 10:
                return ExtensionQueryBuilderDsl.c((QueryPredicate) obj);
            case 11:
                return ExtensionQueryBuilderDsl.f((QueryPredicate) obj);
            case 12:
                return ExtensionQueryBuilderDsl.d((QueryPredicate) obj);
            case 13:
                return ExtensionQueryBuilderDsl.a((QueryPredicate) obj);
            case 14:
                return ExtensionQueryBuilderDsl.b((QueryPredicate) obj);
            case 15:
                return ExtensionQueryBuilderDsl.e((QueryPredicate) obj);
            case 16:
                return ExtensionQueryBuilderDsl.g((QueryPredicate) obj);
            case 17:
                return ExtensionSetKeyActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 18:
                return ExtensionSetKeyActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 19:
                return ExtensionSetTimeoutInMsActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 20:
                return ExtensionSetTimeoutInMsActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 21:
                return ExtensionTriggerQueryBuilderDsl.b((QueryPredicate) obj);
            case 22:
                return ExtensionTriggerQueryBuilderDsl.a((QueryPredicate) obj);
            case 23:
                return ExtensionTriggerQueryBuilderDsl.c((QueryPredicate) obj);
            case 24:
                return ExtensionUpdateActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 25:
                return ExtensionUpdateQueryBuilderDsl.b((QueryPredicate) obj);
            case 26:
                return ExtensionUpdateQueryBuilderDsl.a((QueryPredicate) obj);
            case 27:
                return GoogleCloudFunctionDestinationQueryBuilderDsl.a((QueryPredicate) obj);
            case 28:
                return GoogleCloudFunctionDestinationQueryBuilderDsl.b((QueryPredicate) obj);
            default:
                // The default catches id 29 and any id beyond 0 to 28. Both new
                // ExtensionQueryMapper(29).apply(p) and new ExtensionQueryMapper(30).apply(p) call
                // HttpDestinationAuthenticationQueryBuilderDsl.a(p).
                return HttpDestinationAuthenticationQueryBuilderDsl.a((QueryPredicate) obj);
        }
    }
}
