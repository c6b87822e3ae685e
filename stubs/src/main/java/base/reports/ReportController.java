// Stand-in for the in-house framework's report server controller: whether the report service is active.
package base.reports;

public class ReportController {

	public static boolean REPORT_ATIVO = false;
}
