/*
 * Handles a shopping cart result on the purchase details screen. It picks the cart carried by the
 * result, or the cart captured at construction when the result has none, launches the view model's
 * add-to-cart coroutine with that cart, the product and the quantity, and then applies a state
 * reducer. It always returns Unit.
 */
package com.alretra.kmp.purchase.presentation.details;

import com.alretra.kmp.core.domain.checkout.model.product.Product;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult;
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel;
import com.alretra.kmp.profile.presentation.editprofile.ProfileStateReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddToCartResultHandler implements Function1 {
   public final PurchaseDetailsViewModel viewModel;
   public final ShoppingCart cart;
   public final Product product;
   public final int quantity;

   public AddToCartResultHandler(PurchaseDetailsViewModel viewModel, Product product, int quantity, ShoppingCart cart) {
      this.viewModel = viewModel;
      this.product = product;
      this.quantity = quantity;
      this.cart = cart;
   }

   @Override
   public final Object invoke(Object o) {
      ShoppingCartResult result = (ShoppingCartResult)o;
      // Prefer the cart returned by the result, falling back to the original one.
      ShoppingCart targetCart;
      if (result.getCart() != null) {
         targetCart = result.getCart();
      } else {
         targetCart = this.cart;
      }

      // Runs on the view model's default launch path; the chosen cart is captured here, so later
      // changes to the result do not reach the coroutine.
      SalientViewModel.launchDefault(this.viewModel, new PurchaseDetailsViewModel$addToCart$1(targetCart, this.viewModel, this.product, this.quantity, null));
      // Applies a shared reducer from the profile package, chosen by its integer selector, to the
      // purchase details state once the launch call has returned.
      this.viewModel.updateState(new ProfileStateReducer(27));
      return Unit.INSTANCE;
   }
}
