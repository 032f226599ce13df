/*
 * Packs many one-argument functions into one class. A kind code and two bound values are fixed at
 * construction, and apply casts them and its argument as the chosen branch requires. Kinds 0 to 7
 * forward search-expression list work to static helpers. Kinds 8 to 10 form a two-step path for
 * Failsafe asynchronous runs: kind 8 or 9 turns a FailsafeFuture into a kind-10 function, and kind
 * 10 runs one attempt for the execution it receives. The remaining kinds compare files, format a
 * monetary amount and forward to client and root-builder helpers.
 */
package com.fenravik.api.search.products;

import androidx.camera.core.processing.g;

import com.fenravik.api.defaultconfig.ApiRootBuilderUtil;

import dev.failsafe.FailsafeExecutor;
import dev.failsafe.function.CheckedSupplier;
import dev.failsafe.function.ContextualSupplier;
import dev.failsafe.internal.h;
import dev.failsafe.spi.AsyncExecutionInternal;
import dev.failsafe.spi.ExecutionInternal;
import dev.failsafe.spi.ExecutionResult;
import dev.failsafe.spi.FailsafeFuture;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.http.OAuthHandler;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.money.MonetaryAmount;

import org.javamoney.moneta.format.MonetaryAmountDecimalFormat;

// Function whose behaviour is selected by kind, applied with two bound values.
public final class DelegatingFunction implements Function {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        // Any kind outside 0 to 14 takes the default branch.
        switch (this.kind) {
            case 0:
                return CategoryTermFacetExpression.e((CategoryTermFacetExpression) this.first, (Iterable) this.second, (List) obj);
            case 1:
                return CategoryTermFilterExpression.f((CategoryTermFilterExpression) this.first, (Iterable) this.second, (List) obj);
            case 2:
                return ReferenceableTermFilterExpression.f((ReferenceableTermFilterExpression) this.first, (Iterable) this.second, (List) obj);
            case 3:
                return ReferenceableTermFilterExpression.d((ReferenceableTermFilterExpression) this.first, (String) this.second, (List) obj);
            case 4:
                return TermFacetExpression.b((TermFacetExpression) this.first, this.second, (List) obj);
            case 5:
                return TermFacetExpression.c((TermFacetExpression) this.first, (Iterable) this.second, (List) obj);
            case 6:
                return TermFilterExpression.a((TermFilterExpression) this.first, this.second, (List) obj);
            case 7:
                return TermFilterExpression.c((TermFilterExpression) this.first, (Iterable) this.second, (List) obj);
            case 8:
                FailsafeExecutor failsafeExecutor = (FailsafeExecutor) this.first;
                g stageSupplier = (g) this.second;
                // getClass() throws NullPointerException for a null executor, so that failure
                // happens here, before the kind-10 function is built.
                failsafeExecutor.getClass();
                return new DelegatingFunction(10, stageSupplier, (FailsafeFuture) obj);
            case 9:
                FailsafeExecutor failsafeExecutor2 = (FailsafeExecutor) this.first;
                CheckedSupplier checkedSupplier = (CheckedSupplier) this.second;
                failsafeExecutor2.getClass();
                // The CheckedSupplier is wrapped in dev.failsafe.e because kind 10 casts its first
                // value to ContextualSupplier.
                return new DelegatingFunction(10, new dev.failsafe.e(checkedSupplier), (FailsafeFuture) obj);
            case 10:
                ContextualSupplier contextualSupplier = (ContextualSupplier) this.first;
                FailsafeFuture failsafeFuture = (FailsafeFuture) this.second;
                ExecutionInternal execution = (AsyncExecutionInternal) obj;
                // The null-stage and thrown-failure paths complete this future below. For a
                // non-null stage, completion is left to the whenComplete callback.
                CompletableFuture completableFuture = new CompletableFuture();
                try {
                    execution.j();
                    CompletionStage stage = (CompletionStage) contextualSupplier.d(execution);
                    if (stage == null) {
                        // A null stage is not treated as a failure. A fixed result is recorded
                        // through q and completes the returned future at once.
                        ExecutionResult result = new ExecutionResult(null, null, false, 0L, true, true, Boolean.TRUE);
                        execution.q(result);
                        completableFuture.complete(result);
                    } else {
                        if (stage instanceof Future) {
                            Future future = (Future) stage;
                            // Holding the FailsafeFuture's lock makes the cancelled check and the
                            // call to c one step for other code that synchronizes on it. If the
                            // FailsafeFuture is already cancelled, the inner future is cancelled
                            // with flag d instead of being passed to c.
                            synchronized (failsafeFuture) {
                                if (failsafeFuture.isCancelled()) {
                                    future.cancel(failsafeFuture.d);
                                } else {
                                    failsafeFuture.c(-2, new h(future, 1));
                                }
                            }
                        }
                        stage.whenComplete(new com.fenravik.api.json.d(1, execution, completableFuture));
                    }
                } catch (Throwable failure) {
                    ExecutionResult failureResult = ExecutionResult.a(failure);
                    execution.q(failureResult);
                    completableFuture.complete(failureResult);
                }
                return completableFuture;
            case 11:
                return ClientBuilder.n((ClientBuilder) this.first, (OAuthHandler) this.second, (Supplier) obj);
            case 12:
                // Applied to a Comparator, this compares the first bound file against the second,
                // in that order, and returns the boxed int.
                return ((Comparator) obj).compare((File) this.first, (File) this.second);
            case 13:
                MonetaryAmountDecimalFormat monetaryAmountDecimalFormat = (MonetaryAmountDecimalFormat) this.first;
                MonetaryAmount monetaryAmount = (MonetaryAmount) this.second;
                // Only the amount's number, converted by e, is passed to the format's a field, so
                // the currency is not part of the output.
                return monetaryAmountDecimalFormat.a.format(monetaryAmount.getNumber().e());
            case 14:
                return ApiRootBuilderUtil.b((String) this.first, (Function) this.second, (String) obj);
            default:
                return ApiRootBuilderUtil.d((String) this.first, (String) this.second, obj);
        }
    }
}
