/*
 * Pairs a Permission with whether it is granted and a startType. PermissionManager requests
 * startType 0 as a runtime permission and handles any other value as a special permission.
 */
package app.permission;

public class PermissionItem {
    public Permission permission;
    public boolean accredit = false;
    public int startType = 0;

    public PermissionItem(Permission permission, boolean accredit, int startType) {
        this.permission = permission;
        this.accredit = accredit;
        this.startType = startType;
    }

    public PermissionItem() {

    }

    /**
     * Equality looks only at the permission and ignores accredit and startType, so a probe item
     * with any flags finds the stored entry. A String argument matches on getSValue, and any other
     * type falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PermissionItem) {
            if (this.permission.equals(((PermissionItem) o).permission))
                return true;
            else
                return false;
        } else if (o instanceof String) {
            if (this.permission.getSValue().equals((String) o))
                return true;
            else
                return false;
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        // Throws NullPointerException if permission was never set, as after the no-argument
        // constructor.
        return new StringBuilder("PermissionC{")
                .append("Permissions=").append(permission.toString())
                .append(", accredit=").append(accredit)
                .append(", Start=").append(startType)
                .append('}').toString();
    }
}
