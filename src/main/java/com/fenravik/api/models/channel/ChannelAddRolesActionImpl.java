package com.fenravik.api.models.channel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Generated(comments = "https://github.com/fenravik/rmf-codegen", value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator")
public class ChannelAddRolesActionImpl implements ChannelAddRolesAction, ModelBase {
    private String action;
    private List<ChannelRoleEnum> roles;

    @JsonCreator
    public ChannelAddRolesActionImpl(@JsonProperty("roles") List<ChannelRoleEnum> list) {
        this.roles = list;
        this.action = "addRoles";
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelAddRolesActionImpl channelAddRolesActionImpl = (ChannelAddRolesActionImpl) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.b(this.action, channelAddRolesActionImpl.action);
        equalsBuilder.b(this.roles, channelAddRolesActionImpl.roles);
        equalsBuilder.b(this.action, channelAddRolesActionImpl.action);
        equalsBuilder.b(this.roles, channelAddRolesActionImpl.roles);
        return equalsBuilder.a;
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public List<ChannelRoleEnum> getRoles() {
        return this.roles;
    }

    @Override // java.lang.Object
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.action);
        hashCodeBuilder.append(this.roles);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public void setRoles(ChannelRoleEnum... channelRoleEnumArr) {
        this.roles = new ArrayList<>(Arrays.asList(channelRoleEnumArr));
    }

    @Override // java.lang.Object
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE, 0);
        toStringBuilder.a(this.action, "action");
        toStringBuilder.a(this.roles, "roles");
        return toStringBuilder.toString();
    }

    @Override
    public void setRoles(List<ChannelRoleEnum> list) {
        this.roles = list;
    }

    public ChannelAddRolesActionImpl() {
        this.action = "addRoles";
    }
}
