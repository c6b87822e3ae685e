/*
 * Console logger: messages go to standard output and exceptions print their stack traces to
 * standard error, with null arguments skipped, and isPrint always reports printing as enabled.
 */
package director.server.log;

import swa.persistency.log.ILogger;

public class ServerLogExample  implements ILogger{

	public boolean isPrint() {
		return true;
	}

	@Override
	public void print(Object message) {
		if(message != null){
			System.out.println(message);
		}
		
	}

	public void print(Exception stack) {
		if(stack != null){
			stack.printStackTrace();
		}
		
	}

	public void print(Object message, Exception stack) {
		
		if(message != null){
			System.out.println(message);
		}
		if(stack != null){
			stack.printStackTrace();
		}
		
	}

}
