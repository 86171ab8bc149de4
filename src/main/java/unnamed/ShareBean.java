package unnamed;

/**
 * Element of the APIService.tngou reply list; no field of it is read by the app.
 */
public class ShareBean {
}
