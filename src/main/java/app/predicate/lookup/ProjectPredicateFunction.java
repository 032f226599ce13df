/*
 * Maps an integer fixed at construction to one static method on a query builder DSL class from the
 * project package, and applies it to a QueryPredicate argument. apply casts the argument once,
 * then the switch picks among 29 explicit cases and a default, returning the called method's
 * result unchanged. Several classes appear two or three times with different single-letter
 * methods, and the a/b order differs from class to class. The numbering therefore follows no
 * pattern a caller could derive, and each selector must be used exactly as listed.
 */
package app.predicate.lookup;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.project.CartsConfigurationQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ExternalOAuthQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeBusinessUnitSearchStatusActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeBusinessUnitStatusOnCreationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeCartsConfigurationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeCountriesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeCountryTaxRateFallbackEnabledActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeCurrenciesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeCustomerSearchStatusActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeLanguagesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeMessagesConfigurationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeOrderSearchStatusActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeProductSearchIndexingEnabledActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeShoppingListsConfigurationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectQueryBuilderDsl;

import java.util.function.Function;

/**
 * Raw Function type: inputs and results are Object, and nothing at compile time ties a selector to
 * the result type a caller expects.
 */
public final class ProjectPredicateFunction implements Function {
    // Selects which predicate builder method apply() delegates to.
    public final int i;

    /**
     * Accepts any int; only 0 to 28 pick a specific branch, and everything else goes to the
     * default.
     */
    public ProjectPredicateFunction(int i) {
        this.i = i;
    }

    @Override
    public Object apply(Object o) {
        // The cast happens before the switch, so a non-QueryPredicate argument throws
        // ClassCastException for every selector, including out-of-range ones; null passes the cast
        // and is forwarded as is.
        QueryPredicate id = (QueryPredicate) o;
        // Selectors are positional: inserting or removing a case shifts which method every later
        // number reaches, so any code constructing instances with those numbers would get
        // different methods.
        switch (i) {
            case 0:
                return CartsConfigurationQueryBuilderDsl.b(id);
            case 1:
                return CartsConfigurationQueryBuilderDsl.a(id);
            case 2:
                return ExternalOAuthQueryBuilderDsl.b(id);
            case 3:
                return ExternalOAuthQueryBuilderDsl.a(id);
            case 4:
                return ProjectChangeBusinessUnitSearchStatusActionQueryBuilderDsl.b(id);
            case 5:
                return ProjectChangeBusinessUnitSearchStatusActionQueryBuilderDsl.a(id);
            case 6:
                return ProjectChangeBusinessUnitStatusOnCreationActionQueryBuilderDsl.b(id);
            case 7:
                return ProjectChangeBusinessUnitStatusOnCreationActionQueryBuilderDsl.a(id);
            case 8:
                return ProjectChangeCartsConfigurationActionQueryBuilderDsl.a(id);
            case 9:
                return ProjectChangeCountriesActionQueryBuilderDsl.a(id);
            case 10:
                return ProjectChangeCountriesActionQueryBuilderDsl.b(id);
            case 11:
                return ProjectChangeCountryTaxRateFallbackEnabledActionQueryBuilderDsl.a(id);
            case 12:
                return ProjectChangeCountryTaxRateFallbackEnabledActionQueryBuilderDsl.b(id);
            case 13:
                return ProjectChangeCurrenciesActionQueryBuilderDsl.b(id);
            case 14:
                return ProjectChangeCurrenciesActionQueryBuilderDsl.a(id);
            case 15:
                return ProjectChangeCustomerSearchStatusActionQueryBuilderDsl.a(id);
            case 16:
                return ProjectChangeCustomerSearchStatusActionQueryBuilderDsl.b(id);
            case 17:
                return ProjectChangeLanguagesActionQueryBuilderDsl.a(id);
            case 18:
                return ProjectChangeLanguagesActionQueryBuilderDsl.b(id);
            case 19:
                return ProjectChangeMessagesConfigurationActionQueryBuilderDsl.a(id);
            case 20:
                return ProjectChangeNameActionQueryBuilderDsl.b(id);
            case 21:
                return ProjectChangeNameActionQueryBuilderDsl.a(id);
            case 22:
                return ProjectChangeOrderSearchStatusActionQueryBuilderDsl.a(id);
            case 23:
                return ProjectChangeOrderSearchStatusActionQueryBuilderDsl.b(id);
            case 24:
                return ProjectChangeProductSearchIndexingEnabledActionQueryBuilderDsl.b(id);
            case 25:
                return ProjectChangeProductSearchIndexingEnabledActionQueryBuilderDsl.a(id);
            case 26:
                // This is the only class here with a third method, c, so selectors 24 to 26 all
                // belong to one class.
                return ProjectChangeProductSearchIndexingEnabledActionQueryBuilderDsl.c(id);
            case 27:
                return ProjectChangeShoppingListsConfigurationActionQueryBuilderDsl.a(id);
            case 28:
                return ProjectQueryBuilderDsl.h(id);
            default:
                // Reached for 29 and any other value outside 0 to 28, such as -1, so a bad
                // selector quietly calls ProjectQueryBuilderDsl.e instead of failing.
                return ProjectQueryBuilderDsl.e(id);
        }
    }
}
