// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
package com.mowan.sysdk.entity;

public class RoleInfo {
    public String dataType, moneyNum, roleID, roleNAME, roleLevel, serverID, serverNAME, vipLevel;
    public String roleCreateTime, roleLevelUpTime, userNAME;

    public void setDataType(String dataType) { this.dataType = dataType; }
    public void setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleNAME(String roleNAME) { this.roleNAME = roleNAME; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerNAME(String serverNAME) { this.serverNAME = serverNAME; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setRoleLevelUpTime(String roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
    public void setUserNAME(String userNAME) { this.userNAME = userNAME; }
}
