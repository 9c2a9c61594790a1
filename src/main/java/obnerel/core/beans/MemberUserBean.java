/*
 * Holds the saved account names, each as a MemberUser, behind plain getters and setters.
 */
package obnerel.core.beans;

import java.util.List;

/**
 * The accounts saved on this device for the login screen.
 */
public class MemberUserBean {
    /**
     * May be null until it is set; the getter returns it as stored.
     */
    private List<MemberUser> memberUserBeans;

    public List<MemberUser> getMemberUserBeans() {
        return memberUserBeans;
    }

    public void setMemberUserBeans(List<MemberUser> memberUserBeans) {
        this.memberUserBeans = memberUserBeans;
    }

    public static class MemberUser {
        private String name;
        /** Only in lists saved before accounts were kept by name alone. */
        private String password;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }
    }
}
