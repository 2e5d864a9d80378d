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

  public UserPermission_Client(String p0, String p1, String p2, URL p3, String p4)
  {
    this.userName = p0;
  }

  /**
   * p0 the object kind ("d"), p1 the access ("w" write, else read), p2 the object
   * "<project>/<sub-project>[/...]"; p3 gets the reason of a refusal.
   */
  public boolean isObjectPermitted(String p0, String p1, String p2, StringBuffer p3)
  {
    ControllerRoot root = ControllerRoot.fromSystemProperty();
    if(root == null)
    {
      p3.append("The controller root is not set.");
      return false;
    }
    String[] parts = p2 == null ? new String[0] : p2.replaceAll("^/+", "").split("/");
    String project = parts.length > 0 ? parts[0] : "All";
    String subProject = parts.length > 1 ? parts[1] : "All";
    int level = new ControllerScripts(root).permissionLevel(project, subProject);
    boolean permitted = "w".equals(p1) ? level > 4 : level > 0;
    if(!permitted)
      p3.append("User '" + userName + "' has no " + ("w".equals(p1) ? "write" : "read") + " permission on '" + p2 + "'.");
    return permitted;
  }
}
