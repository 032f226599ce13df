package com.fenravik.api.models.channel;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@Generated(comments = "https://github.com/fenravik/rmf-codegen", value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator")
public class ChannelAddRolesActionBuilder implements Builder<ChannelAddRolesAction> {
    private List<ChannelRoleEnum> roles;

    public static ChannelAddRolesActionBuilder of() {
        return new ChannelAddRolesActionBuilder();
    }

    public ChannelAddRolesAction buildUnchecked() {
        return new ChannelAddRolesActionImpl(this.roles);
    }

    public List<ChannelRoleEnum> getRoles() {
        return this.roles;
    }

    public ChannelAddRolesActionBuilder plusRoles(ChannelRoleEnum... roles) {
        if (this.roles == null) {
            this.roles = new ArrayList<>();
        }
        this.roles.addAll(Arrays.asList(roles));
        return this;
    }

    public ChannelAddRolesActionBuilder roles(ChannelRoleEnum... roles) {
        this.roles = new ArrayList<>(Arrays.asList(roles));
        return this;
    }

    public static ChannelAddRolesActionBuilder of(ChannelAddRolesAction channelAddRolesAction) {
        ChannelAddRolesActionBuilder channelAddRolesActionBuilder = new ChannelAddRolesActionBuilder();
        channelAddRolesActionBuilder.roles = channelAddRolesAction.getRoles();
        return channelAddRolesActionBuilder;
    }

    @Override // io.zalsavan.rmf.base.client.Builder
    public ChannelAddRolesAction build() {
        Objects.requireNonNull(this.roles, ChannelAddRolesAction.class + ": roles is missing");
        return new ChannelAddRolesActionImpl(this.roles);
    }

    public ChannelAddRolesActionBuilder roles(List<ChannelRoleEnum> list) {
        this.roles = list;
        return this;
    }
}
