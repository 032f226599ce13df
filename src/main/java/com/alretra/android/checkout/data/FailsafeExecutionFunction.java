/*
 * Bundles several unrelated functions behind one class, selected by classId, with each case
 * reading the four captured objects under its own casts. Case 0 fills part of an address builder.
 * Cases 1 to 5 take a Failsafe AsyncExecutionInternal and return a CompletableFuture for it,
 * wrapping an inner function with scheduling, fallback, retry, timeout or a PolicyExecutor step.
 * The default case maps an ExecutionResult to a result future through a PolicyExecutor. Cases 1, 3
 * and 4 catch exceptions thrown while setting up work and complete the returned future
 * exceptionally instead of throwing.
 */
package com.alretra.android.checkout.data;

import com.airbnb.lottie.g;
import com.fenravik.api.models.common.BaseAddressBuilder;

import dev.failsafe.f;
import dev.failsafe.internal.FallbackExecutor;
import dev.failsafe.internal.RetryPolicyExecutor;
import dev.failsafe.internal.TimeoutExecutor;
import dev.failsafe.spi.AsyncExecutionInternal;
import dev.failsafe.spi.ExecutionResult;
import dev.failsafe.spi.FailsafeFuture;
import dev.failsafe.spi.PolicyExecutor;
import dev.failsafe.spi.Scheduler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public final class FailsafeExecutionFunction implements Function {
    /**
     * The captured objects have no fixed type, so the constructor arguments must be ordered for
     * the chosen case: case 2 expects a FallbackExecutor, Function, FailsafeFuture and Scheduler,
     * while case 4 expects a TimeoutExecutor, FailsafeFuture, Function and Scheduler.
     */
    public final Object first;
    public final Object fourth;
    public final int classId;
    public final Object second;
    public final Object third;

    public FailsafeExecutionFunction(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                // Only state, country, city and postal code are set here, unlike
                // AddressBuilderFunction; street, apartment and additional info are left untouched
                // on the builder.
                BaseAddressBuilder baseAddressBuilder = (BaseAddressBuilder) obj;
                String str = (String) this.first;
                return baseAddressBuilder.state(str).country((String) this.second).city((String) this.third).postalCode((String) this.fourth);
            case 1:
                final AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                final Function function = (Function) this.second;
                final Scheduler scheduler = (Scheduler) this.third;
                final FailsafeFuture failsafeFuture = (FailsafeFuture) this.fourth;
                final AsyncExecutionInternal asyncExecutionInternal = (AsyncExecutionInternal) obj;
                CompletableFuture future;
                // The shared AtomicBoolean sends only the first call through the scheduler; once
                // it is set, later calls invoke the inner function directly on the calling thread
                // and return its future.
                if (atomicBoolean.get()) {
                    future = (CompletableFuture) function.apply(asyncExecutionInternal);
                } else {
                    // first execution is scheduled without delay instead of being run inline
                    future = new CompletableFuture<>();
                    // A fresh result future is created and handed to the task before anything is
                    // scheduled, so the future returned below is the same one the task receives.
                    g task = new g(function, asyncExecutionInternal, future, 1);
                    try {
                        // The flag is set before scheduling, so even if scheduling throws, the
                        // next call will not try to schedule again.
                        atomicBoolean.set(true);
                        TimeUnit unit = TimeUnit.NANOSECONDS;
                        // A delay of zero is passed, and the resulting ScheduledFuture is then
                        // given to the FailsafeFuture together with the execution and the result
                        // future.
                        ScheduledFuture scheduledFuture = scheduler.d(task, 0L);
                        failsafeFuture.c(-1, new f(scheduledFuture, asyncExecutionInternal, future, 0));
                    } catch (Throwable throwable) {
                        // A failure while scheduling reaches the caller only through the returned
                        // future.
                        future.completeExceptionally(throwable);
                    }
                }
                return future;
            case 2:
                final FallbackExecutor fallbackExecutor = (FallbackExecutor) this.first;
                final Function function3 = (Function) this.second;
                final FailsafeFuture failsafeFuture2 = (FailsafeFuture) this.third;
                final Scheduler scheduler2 = (Scheduler) this.fourth;
                final AsyncExecutionInternal asyncExecutionInternal2 = (AsyncExecutionInternal) obj;
                // The fallback stage is composed onto the inner future, so it starts only after
                // that future completes normally; if the inner future fails, thenCompose skips the
                // stage and the returned future fails with the same cause.
                return 
                    ((CompletableFuture) function3.apply(asyncExecutionInternal2)).thenCompose(new dev.failsafe.internal.c_2(fallbackExecutor, failsafeFuture2, asyncExecutionInternal2, scheduler2));
            case 3:
                RetryPolicyExecutor retryPolicyExecutor = (RetryPolicyExecutor) this.first;
                Function function4 = (Function) this.second;
                Scheduler scheduler3 = (Scheduler) this.third;
                FailsafeFuture failsafeFuture3 = (FailsafeFuture) this.fourth;
                AsyncExecutionInternal asyncExecutionInternal3 = (AsyncExecutionInternal) obj;
                // The result future and an empty AtomicReference are created here and passed to
                // the retry executor along with the inner function; an exception thrown
                // synchronously by that call completes the future exceptionally instead of
                // propagating.
                CompletableFuture<ExecutionResult> completableFuture = new CompletableFuture<>();
                AtomicReference atomicReference = new AtomicReference();

                try {
                    retryPolicyExecutor.i(asyncExecutionInternal3, function4, scheduler3, failsafeFuture3, completableFuture, atomicReference);
                } catch (Throwable throwable) {
                    completableFuture.completeExceptionally(throwable);
                }

                return completableFuture;
            case 4:
                final TimeoutExecutor timeoutExecutor = (TimeoutExecutor) this.first;
                final FailsafeFuture failsafeFuture4 = (FailsafeFuture) this.second;
                final Function function5 = (Function) this.third;
                final Scheduler scheduler4 = (Scheduler) this.fourth;
                final AsyncExecutionInternal asyncExecutionInternal4 = (AsyncExecutionInternal) obj;
                AtomicReference atomicReference2 = new AtomicReference();
                AtomicReference atomicReference3 = new AtomicReference();
                CompletableFuture<ExecutionResult> completableFuture2 = new CompletableFuture<>();
                // Locking on the FailsafeFuture makes the done check and the timer setup one step
                // with respect to other code that locks the same object; the timer is set up only
                // while the future is not done and asyncExecutionInternal4.o() returns false.
                synchronized(failsafeFuture4) {
                    if (!failsafeFuture4.isDone() && !asyncExecutionInternal4.o()) {
                        try {
                            // The task goes to the shared Scheduler.r0 rather than the scheduler4
                            // passed in, with a delay taken from timeoutExecutor in nanoseconds;
                            // its ScheduledFuture is kept in atomicReference3, which is later
                            // handed to the completion callback.
                            ScheduledFuture<?> scheduledFuture = Scheduler.r0.d(new dev.failsafe.internal.d(timeoutExecutor, atomicReference2, asyncExecutionInternal4, failsafeFuture4, 1), timeoutExecutor.e.b.toNanos());
                            atomicReference3.set(scheduledFuture);
                            failsafeFuture4.d(timeoutExecutor, new com.fenravik.api.json.d(3, scheduledFuture, atomicReference2));
                        } catch (Throwable throwable2) {
                            // If setting up the timer throws, the failed future is returned at
                            // once and the inner function is never run.
                            completableFuture2.completeExceptionally(throwable2);
                            return completableFuture2;
                        }
                    }
                }

                ((CompletableFuture) function5.apply(asyncExecutionInternal4)).whenComplete(new dev.failsafe.internal.f(timeoutExecutor, completableFuture2, atomicReference2, atomicReference3, asyncExecutionInternal4, scheduler4, failsafeFuture4));
                // The inner function still runs when the timer was skipped; completableFuture2 is
                // returned uncompleted here and is passed to the whenComplete callback along with
                // both references, scheduler4 and the FailsafeFuture.
                return completableFuture2;
            case 5:
                final PolicyExecutor policyExecutor = (PolicyExecutor) this.first;
                final Function function6 = (Function) this.second;
                final Scheduler scheduler5 = (Scheduler) this.third;
                final FailsafeFuture failsafeFuture5 = (FailsafeFuture) this.fourth;
                final AsyncExecutionInternal asyncExecutionInternal5 = (AsyncExecutionInternal) obj;
                CompletableFuture<ExecutionResult> completableFuture3 = new CompletableFuture<>();
                // The runnable is built up front so it can either run right away or run later,
                // once the future from policyExecutor.h completes.
                androidx.camera.core.processing.concurrent.c_2 multiTaskRunnable = new androidx.camera.core.processing.concurrent.c_2(policyExecutor, function6, asyncExecutionInternal5, scheduler5, failsafeFuture5, completableFuture3, 3);
                // When asyncExecutionInternal5.o() is false and h returns a non-null future, the
                // runnable waits for that future; in every other case it runs immediately on this
                // thread, and completableFuture3 is returned either way.
                if (!asyncExecutionInternal5.o()) {
                    CompletableFuture completableFuture4 = policyExecutor.h(scheduler5, failsafeFuture5);
                    if (completableFuture4 != null) {
                        completableFuture4.whenComplete(new f(completableFuture3, multiTaskRunnable, asyncExecutionInternal5, 2));
                        return completableFuture3;
                    }
                }

                multiTaskRunnable.run();
                return completableFuture3;

            default:
                PolicyExecutor policyExecutor2 = (PolicyExecutor) this.first;
                AsyncExecutionInternal asyncExecutionInternal6 = (AsyncExecutionInternal) this.second;
                Scheduler scheduler6 = (Scheduler) this.third;
                FailsafeFuture failsafeFuture6 = (FailsafeFuture) this.fourth;
                ExecutionResult executionResult = (ExecutionResult) obj;
                CompletableFuture result;
                // A null ExecutionResult maps to the static ExecutionResult.h future without
                // calling the policy executor; otherwise policyExecutor2.f produces the result
                // future.
                if (executionResult == null) {
                    result = ExecutionResult.h;
                } else {
                    result = policyExecutor2.f(asyncExecutionInternal6, executionResult, scheduler6, failsafeFuture6);
                }
                return result;
        }

    }
}
