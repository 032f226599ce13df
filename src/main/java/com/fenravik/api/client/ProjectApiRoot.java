/*
 * Ties one project key to one HTTP client and starts request chains from them. Each navigation
 * method returns a new builder carrying the same client and key, and later builders pass both down
 * the chain, so every request from a root goes through that one client.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiHttpClient;

/**
 * Entry point of the API for one project. Every request path starts with /{projectKey}.
 */
public class ProjectApiRoot implements AutoCloseable {
    private final String projectKey;
    private final ApiHttpClient apiHttpClient;

    /**
     * Private, so roots come only from fromClient.
     */
    private ProjectApiRoot(final String projectKey, final ApiHttpClient apiHttpClient) {
        this.projectKey = projectKey;
        this.apiHttpClient = apiHttpClient;
    }

    public static ProjectApiRoot fromClient(final String projectKey, final ApiHttpClient apiHttpClient) {
        return new ProjectApiRoot(projectKey, apiHttpClient);
    }

    public ByProjectKeyInStoreKeyByStoreKeyRequestBuilder inStore(final String storeKey) {
        return new ByProjectKeyInStoreKeyByStoreKeyRequestBuilder(apiHttpClient, projectKey, storeKey);
    }

    public ByProjectKeyCategoriesRequestBuilder categories() {
        return new ByProjectKeyCategoriesRequestBuilder(apiHttpClient, projectKey);
    }

    public ByProjectKeyProductProjectionsRequestBuilder productProjections() {
        return new ByProjectKeyProductProjectionsRequestBuilder(apiHttpClient, projectKey);
    }

    public String getProjectKey() {
        return projectKey;
    }

    @Override
    public void close() throws Exception {
        // Closes the client shared with every builder made from this root.
        apiHttpClient.close();
    }
}
