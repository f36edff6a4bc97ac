// Stand-in for the company framework: holds the ProductContext of the running thread, never null.
package com.gloryfares.framework.core.runtime;

public final class ProductContextHolder {

    private static final ThreadLocal<ProductContext> CONTEXT = ThreadLocal.withInitial(ProductContext::new);

    private ProductContextHolder() {
    }

    public static ProductContext getProductContext() {
        return CONTEXT.get();
    }
}
