/*
 * Stand-in for pacServletClient.UserPermission_Client, the controller's permission check for a user's
 * objects. Answers from the permission settings of controller.conf in the controller root
 * ("permission.<project>|<sub-project>=<level>", "All|All" for every one; above 4 allows writing,
 * above 0 reading), as ServletReport.getProjSubProjPermissionMap does.
 */
package pacServletClient;

import java.net.URL;

public class UserPermission_Client
{
  private final String userName;

  public UserPermission_Client(String userName, String groupName, String userType, URL urlCodeBase, String servletPath)
  {
    this.userName = userName;
  }

  /**
   * objectKind is the kind of object ("d"), access "w" to write (else read), objectName the object
   * "<project>/<sub-project>[/...]"; err gets the reason of a refusal.
   */
  public boolean isObjectPermitted(String objectKind, String access, String objectName, StringBuffer err)
  {
    ControllerRoot root = ControllerRoot.fromSystemProperty();
    if(root == null)
    {
      err.append("The controller root is not set.");
      return false;
    }
    String[] parts = objectName == null ? new String[0] : objectName.replaceAll("^/+", "").split("/");
    String project = parts.length > 0 ? parts[0] : "All";
    String subProject = parts.length > 1 ? parts[1] : "All";
    int level = new ControllerScripts(root).permissionLevel(project, subProject);
    boolean permitted = "w".equals(access) ? level > 4 : level > 0;
    if(!permitted)
      err.append("User '" + userName + "' has no " + ("w".equals(access) ? "write" : "read") + " permission on '" + objectName + "'.");
    return permitted;
  }
}
