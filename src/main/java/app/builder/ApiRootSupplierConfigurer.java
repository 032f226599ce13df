/*
 * Wraps a Supplier with a kind code so that apply() can hand it, with the received ClientBuilder,
 * to one of ten static ApiRootBuilder methods and return the result. The supplier is passed on
 * here without being called or checked, so what it must supply depends on the method the kind
 * selects.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public final class ApiRootSupplierConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	public final Supplier supplier;

	public ApiRootSupplierConfigurer(Supplier supplier, int kind) {
		this.kind = kind;
		this.supplier = supplier;
	}

	@Override
	public final Object apply(Object builder) {
		return switch (this.kind) {
			case 0 -> ApiRootBuilder.J0(this.supplier, (ClientBuilder)builder);
			case 1 -> ApiRootBuilder.u0(this.supplier, (ClientBuilder)builder);
			case 2 -> ApiRootBuilder.s1(this.supplier, (ClientBuilder)builder);
			case 3 -> ApiRootBuilder.i1(this.supplier, (ClientBuilder)builder);
			case 4 -> ApiRootBuilder.F(this.supplier, (ClientBuilder)builder);
			case 5 -> ApiRootBuilder.D0(this.supplier, (ClientBuilder)builder);
			case 6 -> ApiRootBuilder.u(this.supplier, (ClientBuilder)builder);
			case 7 -> ApiRootBuilder.o1(this.supplier, (ClientBuilder)builder);
			case 8 -> ApiRootBuilder.k(this.supplier, (ClientBuilder)builder);
			// Kind 9 and every other int reach this branch.
			default -> ApiRootBuilder.L(this.supplier, (ClientBuilder)builder);
		};
	}
}
