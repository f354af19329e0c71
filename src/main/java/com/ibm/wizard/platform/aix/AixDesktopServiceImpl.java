package com.ibm.wizard.platform.aix;

import com.installshield.product.service.desktop.DesktopServiceImplementor;
import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Desktop service for AIX (CDE). An item asked for during the installation is queued in
 * AixPlatformTools.toDoAtCleanup, since its program is only complete then; the file service's
 * cleanup creates the queued items through this service, with IN_CLEANUP set. An item is a CDE
 * action (a "name.dt" definition in the types folder) and an action file in the application
 * manager folder; root writes them under /etc/dt/appconfig, other users under ~/.dt. The
 * desktop then reloads its actions.
 */
public class AixDesktopServiceImpl extends AbstractServiceImplementor implements DesktopServiceImplementor {

	/**
	 * Set by the file service's cleanup; while it is false, createDesktopItem only queues the
	 * request.
	 */
	public static boolean IN_CLEANUP = false;

	private static final String QUEUE_KEY = "dt:addItem:";

	public int getSystemCompatibility() {
		return AixPlatformTools.isCompatible() ? 5 : 0;
	}

	public void createDesktopItem(String folder, String name, String command, String arguments,
		String icon, String workingDirectory) throws ServiceException {
		if (!IN_CLEANUP) {
			Vector data = new Vector();
			data.addElement(folder);
			data.addElement(name);
			data.addElement(command);
			data.addElement(arguments);
			data.addElement(icon);
			data.addElement(workingDirectory);
			// The current queue size is part of the key, so two requests with the same name get
			// different keys, e.g. "dt:addItem:3:Editor". The six values are kept in argument
			// order.
			AixPlatformTools.toDoAtCleanup.put(QUEUE_KEY + AixPlatformTools.toDoAtCleanup.size() + ":" + name, data);
			return;
		}

		// Root writes system-wide under /etc/dt/appconfig, in the C locale subfolders. Any other
		// user writes under ~/.dt, without those subfolders.
		boolean root = "root".equals(System.getProperty("user.name"));
		String base = root ? "/etc/dt/appconfig" : System.getProperty("user.home") + "/.dt";
		File types = new File(base, root ? "types/C" : "types");
		File group = new File(new File(base, root ? "appmanager/C" : "appmanager"), folder);
		// CDE action names are single words
		String action = name.replace(' ', '_').replace('/', '_');
		try {
			types.mkdirs();
			group.mkdirs();
			PrintWriter dt = new PrintWriter(new FileWriter(new File(types, action + ".dt")));
			dt.println("ACTION " + action);
			dt.println("{");
			dt.println("    LABEL         " + name);
			dt.println("    TYPE          COMMAND");
			dt.println("    EXEC_STRING   " + command + (arguments != null && arguments.length() > 0 ? " " + arguments : ""));
			if (icon != null && icon.length() > 0)
				dt.println("    ICON          " + icon);
			if (workingDirectory != null && workingDirectory.length() > 0)
				dt.println("    CWD           " + workingDirectory);
			dt.println("    WINDOW_TYPE   NO_STDIO");
			dt.println("}");
			dt.close();
			// PrintWriter swallows write errors, so checking after close is the only way they
			// surface.
			if (dt.checkError())
				throw new IOException("cannot write " + action + ".dt");
			File actionFile = new File(group, action);
			// The action file is left empty; only its name and its executable bit are set here.
			new FileWriter(actionFile).close();
			AixPlatformTools.setFileExecutable(actionFile.getAbsolutePath());
		} catch (IOException e) {
			throw new ServiceException(315, "cannot create desktop item " + name + ": " + e.getMessage());
		}
		// The files are already written at this point, so a failed reload is only logged.
		AixExecCmd reload = new AixExecCmd(new String[] { AixPlatformTools.DT_ACTION, "ReloadActions" });
		if (reload.getResult() != 0)
			log(this, "wrn", "Desktop actions not reloaded: " + reload.getErrors());
	}
}
