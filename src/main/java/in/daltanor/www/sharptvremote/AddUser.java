package in.daltanor.www.sharptvremote;

/**
 * "Add remote" in the menu: picking one of the remote screens, as on the launcher.
 */
public class AddUser extends MainActivity {
}
