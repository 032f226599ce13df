/*
 * Plays two roles from one object. As a JsonUtils supplier, its get routes a stored request to a
 * static helper on that request's class. As a Failsafe event listener, its accept passes each
 * attempted-execution event, together with the stored target, to
 * ConcurrentModificationMiddlewareImpl.h. The role an instance serves decides what target must be:
 * a ConcurrentModificationMiddlewareImpl for accept, or the request class the selector names for
 * get.
 */
package com.fenravik.api.client;

import dev.failsafe.event.EventListener;
import dev.failsafe.event.ExecutionAttemptedEvent;

import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

public final class RetryableRequestSupplier implements JsonUtils.SupplierThrowingIOException, EventListener {
  public final Object target;

  public final int selector;

  public RetryableRequestSupplier(final Object target, final int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public void accept(final Object e) {
    // Ignores the selector; both casts are unchecked, so a target or event of any other type
    // throws ClassCastException.
    ConcurrentModificationMiddlewareImpl.h(((ConcurrentModificationMiddlewareImpl)target), ((ExecutionAttemptedEvent)e));
  }

  @Override
  public Object get() {
    // the selector tells which concrete request type the target is
    switch (selector) {
      case 0: {
        return ByProjectKeyTaxCategoriesByIDPost.c2(((ByProjectKeyTaxCategoriesByIDPost)target));
      }
      case 1: {
        return ByProjectKeyTaxCategoriesKeyByKeyPost.f2(((ByProjectKeyTaxCategoriesKeyByKeyPost)target));
      }
      case 2: {
        return ByProjectKeyTaxCategoriesPost.c2(((ByProjectKeyTaxCategoriesPost)target));
      }
      case 3: {
        return ByProjectKeyTypesByIDPost.e2(((ByProjectKeyTypesByIDPost)target));
      }
      case 4: {
        return ByProjectKeyTypesKeyByKeyPost.f2(((ByProjectKeyTypesKeyByKeyPost)target));
      }
      case 5: {
        return ByProjectKeyTypesPost.e2(((ByProjectKeyTypesPost)target));
      }
      case 6: {
        return ByProjectKeyZonesByIDPost.e2(((ByProjectKeyZonesByIDPost)target));
      }
      case 7: {
        return ByProjectKeyZonesKeyByKeyPost.f2(((ByProjectKeyZonesKeyByKeyPost)target));
      }
      default: {
        return ByProjectKeyZonesPost.c2(((ByProjectKeyZonesPost)target));
      }
    }
  }
}
