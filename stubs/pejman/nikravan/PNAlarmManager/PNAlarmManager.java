// Stand-in for the PNAlarmManager B4A library: the app only creates instances and never calls them.
package pejman.nikravan.PNAlarmManager;

public class PNAlarmManager {
}
