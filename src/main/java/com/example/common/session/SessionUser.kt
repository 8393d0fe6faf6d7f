/*
 * Holds the logged-in user's profile, role data and menus, and adapts them to Spring Security's
 * UserDetails contract. Authorities come from the role codes, the username is the account and the
 * password is pwd. The account counts as enabled only when status equals ValidStatus.启用, while the
 * expiry, lock and credential checks always pass. Cloning gives the shallow copy that
 * getCurrentUser edits before handing it out.
 */
package com.example.common.session

import com.example.common.enums.AuthType
import com.example.common.enums.UserType
import com.example.common.enums.ValidStatus
import org.springframework.security.core.GrantedAuthority
import org.springframework.security.core.authority.SimpleGrantedAuthority
import org.springframework.security.core.userdetails.UserDetails

/**
 * Security用户详细信息类
 *
 */
class SessionUser : UserDetails, Cloneable {

    /**
     * 用户ID
     */
    var id: Long? = null
    /**
     * 用户名
     */
    var name: String? = null
    /**
     * 账户名
     */
    var account: String? = null
    /**
     * 电话
     */
    var phone: String? = null

    /**
     * 密码
     */
    var pwd: String? = null

    /**
     * 状态
     */
    var status: ValidStatus? = null

    /**
     * 删除标记
     */
    var deleteFlag: Boolean? = null
    /**
     * 角色Code集
     */
    var roleCodes: List<String> = emptyList()
    /**
     * 角色IDs
     */
    var roleIds: List<Long> = emptyList()
    var userType: UserType? = null
    var authType: AuthType? = null
    var token: String? = null
    /**
     * 用户菜单
     */
    var menus: List<Node> = emptyList()

    override fun getAuthorities(): Collection<out GrantedAuthority> {
        val ret = ArrayList<GrantedAuthority>()
        // Makes one SimpleGrantedAuthority per role code, so the copies from getCurrentUser, whose
        // roleCodes are empty, have no authorities.
        ret.addAll(roleCodes.map { SimpleGrantedAuthority(it) })
        return ret
    }

    override fun getPassword(): String {
        // Throws when pwd is null, as on the anonymous placeholder that getCurrentUser builds.
        return pwd!!
    }

    override fun getUsername(): String {
        return account!!
    }

    override fun isAccountNonExpired(): Boolean {
        return true
    }

    override fun isAccountNonLocked(): Boolean {
        return true
    }

    override fun isCredentialsNonExpired(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean {
        return status == ValidStatus.启用
    }

    public override fun clone(): SessionUser {
        // Object.clone copies field references, so the copy shares the same lists and menus until
        // a field is reassigned.
        return super.clone() as SessionUser
    }
}
