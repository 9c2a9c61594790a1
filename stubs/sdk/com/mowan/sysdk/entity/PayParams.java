// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
package com.mowan.sysdk.entity;

public class PayParams {
    public float origPrice;
    public String extension, productID, productNAME, roleID, roleNAME, serverID, serverNAME;

    public void setOrigPrice(float origPrice) { this.origPrice = origPrice; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setProductID(String productID) { this.productID = productID; }
    public void setProductNAME(String productNAME) { this.productNAME = productNAME; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleNAME(String roleNAME) { this.roleNAME = roleNAME; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerNAME(String serverNAME) { this.serverNAME = serverNAME; }
}
