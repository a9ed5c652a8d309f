// Stand-in for EasyPermissions' @AfterPermissionGranted (pub.devrel.easypermissions, 1.x API): the
// served 3.0.0 takes androidx hosts, which this app's support fragments and activities are not.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
