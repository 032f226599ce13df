package com.fenravik.api.models.product;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ProductProjectionPagedSearchResponseImpl implements ProductProjectionPagedSearchResponse, ModelBase {

    private Long limit;

    private Long offset;

    private Long count;

    private Long total;

    private List<ProductProjection> results;

    @JsonCreator
    ProductProjectionPagedSearchResponseImpl(@JsonProperty("limit") final Long limit,
            @JsonProperty("offset") final Long offset,
            @JsonProperty("count") final Long count,
            @JsonProperty("total") final Long total,
            @JsonProperty("results") final List<ProductProjection> results) {
        this.limit = limit;
        this.offset = offset;
        this.count = count;
        this.total = total;
        this.results = results;
    }

    public ProductProjectionPagedSearchResponseImpl() {
    }

    @Override
    public Long getLimit() {
        return this.limit;
    }

    @Override
    public Long getOffset() {
        return this.offset;
    }

    @Override
    public Long getCount() {
        return this.count;
    }

    @Override
    public Long getTotal() {
        return this.total;
    }

    @Override
    public List<ProductProjection> getResults() {
        return this.results;
    }

    @Override
    public void setLimit(final Long limit) {
        this.limit = limit;
    }

    @Override
    public void setOffset(final Long offset) {
        this.offset = offset;
    }

    @Override
    public void setCount(final Long count) {
        this.count = count;
    }

    @Override
    public void setTotal(final Long total) {
        this.total = total;
    }

    @Override
    public void setResults(final List<ProductProjection> results) {
        this.results = results;
    }
}
