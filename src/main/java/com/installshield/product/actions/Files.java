package com.installshield.product.actions;

import com.installshield.archive.BuildEvent;
import com.installshield.archive.BuildListener;
import com.installshield.archive.ijar.IJAR;
import com.installshield.archive.ijar.IJAREntry;
import com.installshield.archive.ijar.IJARReader;
import com.installshield.archive.ijar.IJARWriter;
import com.installshield.product.Locatable;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionEvent;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.util.FileAttributes;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.rex.RegExprSyntaxException;
import com.installshield.util.rex.Rex;
import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.file.FileService;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This action installs (or builds) one or more source files.
 */
public class Files extends ProductAction implements BuildListener, Locatable {

	// Product action event IDs for creating and deleting files
	public static final String CREATE_FILE	= "createFile";
	public static final String DELETE_FILE	= "deleteFile";

	// flag for whether file attributes can be set at runtime
	protected static final String CANT_SET_ATTRIBUTES_FLAG = "cantSetAttributes";

	// flag for whether file times can be set at runtime
	protected static final String CANT_SET_FILE_TIMES_FLAG = "cantSetFileTimes";

	protected static final String REPLACE_EXISTING = "replaceExistingResponse";
	protected static final String REPLACE_NEWER = "replaceNewerResponse";

	protected static final String REMOVE_EXISTING = "removeExistingResponse";
	protected static final String REMOVE_MODIFIED = "removeModifiedResponse";

	// replace confirm responses
	protected static final String YES								 = "$L(com.installshield.wizard.i18n.WizardResources, yes)";
	protected static final String YES_TO_ALL				 = "$L(com.installshield.wizard.i18n.WizardResources, yesToAll)";
	protected static final String NO								 = "$L(com.installshield.wizard.i18n.WizardResources, no)";
	protected static final String NO_TO_ALL				 = "$L(com.installshield.wizard.i18n.WizardResources, noToAll)";
	protected static final String CANCEL						 = "$L(com.installshield.wizard.i18n.WizardResources, cancel)";

	// internal response values
	protected static final String YES_RESPONSE			 = "yes";
	protected static final String YES_TO_ALL_RESPONSE  = "yesToAll";

	protected static final String NO_RESPONSE			 	 = "no";
	protected static final String NO_TO_ALL_RESPONSE	 = "noToAll";

	// Name of the ijar resource holding the files of this action
	protected static final String defaultIJARName = "ijar/default";
	private String owner = "";
	private String group = "";

	// install location of this action; an empty value is stored as null
	private String installLocation = null;

	private Vector files = new Vector();
	protected long totalBytes = -1;
	protected int ijarOffset = -1;
	protected int ijarLength = -1;
	private boolean building = false;
	protected InstalledFiles installed = null;
	private byte buf[] = new byte[10240];
	protected int timeToInstall = 0;
	
 	private boolean nativeServicesAvailable = true;

	/**
	 * Adds a file to be installed to the product.
	 *
	 * @param file The source file to install.
	 */
	public void addFile(SourceFile file) {
		files.addElement(file);
	}

	/**
	 * This method build the ijar file for the
	 * files in the collection.
	 *
	 * @param s a support class to help with the build.
	 */
	public void build(ProductBuilderSupport s) {
		buildImpl(null, s);
	}

	/**
	 * Adds a file (or the files of a directory) either to the ijar or to a list of entries.
	 *
	 * @param gnuPattern an optional pattern the file names have to match
	 * @param sf the source file to add
	 * @param attributes the file's attributes.  If null, they are obtained from the file service
	 * @param writer the ijar writer, used when no entry list is given
	 * @param s the build support, may be null
	 * @param root the root directory the entry names are relative to, or null
	 * @param entries the list that receives the entries, or null to write to the ijar
	 */
	protected final void buildFile(String gnuPattern, SourceFile sf, FileAttributes attributes, IJARWriter writer, 
		ProductBuilderSupport s, String root, Vector entries) {

		File file = new File(sf.getFileName());
		String rootPath = file.getAbsolutePath();

		if (file.isFile() == true) {
			// file name's base name
			String baseName;

			// file name's absolute path
			String absolutePath;

			try {
				File currentFile = file;
				baseName = currentFile.getName();

				// turn on a flag to indicate that a pattern should
				// be used
				boolean usingPattern = false;

				if (gnuPattern != null) {
					if (gnuPattern.trim().length() != 0) { // blank gnu patterns are ignored
						// set flag to indicate that pattern should be used
						usingPattern = true;

						// if the pattern initially wasn't GNU, convert it to one
						if (sf.isUsingGNUPattern() == false) {
							gnuPattern = translateToGNUPattern(gnuPattern);
						}
					}
				}

				absolutePath = rootPath;

				String relativeName;

				if (root == null) {
					relativeName = baseName;
				}
				else {
					// the relative name is the absolute path minus the root directory
					relativeName = absolutePath.substring(root.length());
				}

				// if we are just building the list, add it
				if (entries == null) {
					// only add those files that match the pattern
					if (usingPattern == false || Rex.matches(baseName, gnuPattern) == true) {
						FileAttributes entryAttrs = initializeSourceFileForBuild(sf, attributes);

						// The entry is stored with '/' separators; install converts them back to
						// the platform separator.
						IJAREntry ijarEntry = writer.addFile(new URL("file", "", -1, currentFile.getAbsolutePath()), sf.getType(), relativeName.replace(File.separatorChar, '/'), entryAttrs, currentFile.lastModified(), new byte[0]);

						// this record keeps track of the entry lengths.
						totalBytes += ijarEntry.size;
					}
				}
				// save the entries in the vector
				else  {
					// only add those files that match the pattern
					if (usingPattern == false || Rex.matches(baseName, gnuPattern) == true) {
						Hashtable hashtable = new Properties();

						hashtable.put("sourceName", currentFile.getAbsolutePath());
						hashtable.put("targetName", relativeName);
						hashtable.put("size", new Long(currentFile.length()));
						hashtable.put("lastModified", new Long(currentFile.lastModified()));
						hashtable.put("type", new Integer(sf.getType()));

						entries.addElement(hashtable);
					}
				}
			}
			catch (RegExprSyntaxException re) {
				logEvent(s, this, "wrn", "Invalid regular expression: " + re.getMessage());
			}
			catch (IOException ioe) {
				logEvent(s, this, "err", ioe);
			}
		}
		else if (file.isDirectory()) {
			String[] list = file.list();

			// A null list (unreadable directory) gets no warning and adds nothing.
			if ( (list != null) && (list.length == 0) ) {
				if (s != null) {
					logEvent(s, this, "wrn", 
						"Directory " + file.getAbsolutePath() + " does not contain any files");
				}
			}
			else {
				// warn when a directory that is not of type 4 (archive) has no files directly in it
				if (list != null && sf.getType() != 4) {
					boolean includeDir = false;
					for (int i=0; i<list.length; i++) {
						File f = new File(file, list[i]);
						if (f.isFile()) {
							includeDir = true;
						}
					}
					if (!includeDir) {
						if (s != null) {
							logEvent(s, this, "wrn", 
								"Directory " + file.getAbsolutePath() + " does not contain any files");
						}
					}
				}
			}

			for (int i= 0; list != null && i < list.length; i++) {
				File f = new File(file, list[i]);
				SourceFile fileSpec = new SourceFile(f.getAbsolutePath());
				fileSpec.setUsingGNUPattern(sf.isUsingGNUPattern());
	
				if (f.isFile() == true) {
					// set the default file type
					fileSpec.setType(2);

					// put in new archive
					buildFile(gnuPattern, fileSpec, attributes, writer, s, root, entries);
				}
				else if (f.isDirectory() && sf.getType() == 4) {
					// this entry represents a directory only
					try {
						if (entries == null) {
							FileAttributes entryAttrs = new FileAttributes();
							if (initializeSourceFileForBuild(sf, attributes) != null) {
								// Attributes are cloned so marking the entry as a directory does
								// not change the shared attribute object.
								entryAttrs = (FileAttributes)initializeSourceFileForBuild(sf, attributes).clone();
							}
							// mark the entry as an archived subdirectory
							entryAttrs.setAttributeState(FileAttributes.DIRECTORY, true);

							// get the name of the current file
							String childPath = f.getAbsolutePath();

							String relativeName;
							if (root == null) {
								relativeName = f.getName();
							}
							else {
								relativeName = childPath.substring(root.length());
							}

							IJAREntry ijarEntry = writer.addFile(new URL("file", "", -1, f.getAbsolutePath()), sf.getType(), relativeName.replace(File.separatorChar, '/'), entryAttrs, f.lastModified(), new byte[0]);

							// this record keeps track of the entry lengths.
							totalBytes += ijarEntry.size;
						}
					}
					catch (IOException ioe) {
						logEvent(s, this, "err", ioe);
					}

					// the recursive call will reset the type, so save the original value
					fileSpec.setType(sf.getType());

					// if root is set, don't reset it; otherwise set it
					// to this directory's absolute path
					if (root == null) {
						// add the ending separator character to the given name,
						// so it doesn't have to be done for each iteration of the loop
						root = rootPath + (rootPath.endsWith(File.separator) ? "" : File.separator);
					}

					buildFile(gnuPattern, fileSpec, attributes, writer, s, root, entries);
				}
			}
		}
		else {
			logEvent(s, this, "err", "File does not exist: " + file.getAbsolutePath());
		}
	}

	/**
	 * Invoked when a build session ends.  Removes this object as a build listener.
	 *
	 * @param event the <b>BuildEvent</b> associated with this call.
	 */
	public void buildFinished(BuildEvent event) {
		building = false;
		// totalBytes goes back to -1 after the build, so getRequiredBytes then adds nothing.
		totalBytes = -1;
		event.getSupport().removeBuildListener(this);
	}

	private void buildImpl(Vector entries, ProductBuilderSupport s) {
		try {
			if (entries != null) {
				int size = files.size();
				for (int i=0; i<size; i++) {
					SourceFile sf = (SourceFile) files.elementAt(i);
					buildFile(sf.getPattern(), sf, sf.getAttributes(), null, s, null, entries);
				}
			}
			else {
				building = true;

				// this object will be a build listener
				s.addBuildListener(this);

				// set flag to indicate that native services should be attempted
				nativeServicesAvailable = true;

				// set up the classes to replicate on the target
				s.putClass(SourceFile.class.getName());
				s.putClass(FilesBeanInfo.class.getName());
				s.putClass(InstalledFile.class.getName());
				s.putClass(InstalledFiles.class.getName());
				s.putClass(NativeAsciiInputStream.class.getName());

				// set up the packages to replicate on the target
				s.putPackage("com.installshield.archive.ijar");

				// replicate the file service interface
				s.putRequiredService("fileService");

				// totalBytes starts at -1; it is reset to 0 here so the sizes of added entries sum
				// correctly.
				totalBytes = 0;		

				// open the ijar file for this action
				IJARWriter writer = IJAR.getWriter(s, defaultIJARName);

				// don't use standard log publishing for ijar
				s.excludeUninstallerResource(defaultIJARName);

				synchronized (writer) {
					// Offset and length are taken under the writer lock so entries written by
					// other code do not land inside this range.
					ijarOffset = writer.currentOffset();

					synchronized (files) {
						int size = files.size();

						for (int i=0; i<size; i++) {
							SourceFile sf = (SourceFile) files.elementAt(i);
							buildFile(sf.getPattern(), sf, sf.getAttributes(), writer, s, null, null);
						}
					}

					ijarLength = writer.currentOffset() - ijarOffset;
				}
			}
		}
		catch (IOException ioe) {
			logEvent(this, "err", ioe);
		}
	}

	/**
	 * Returns a listing of all the files and directories to be installed with this action.
	 * This method is an alternative to the traditional build() call, and is intended to
	 * support finer-grained interaction with the build.
	 *
	 * @return a listing of all the files and directories to be installed with this action
	 */
	public Enumeration buildList() {
		Vector entries = new Vector();
		buildImpl(entries, null);
		return entries.elements();
	}

	/**
	 * Invoked when a build session begins.
	 *
	 * @param event the <b>BuildEvent</b> associated with this call.
	 */
	public void buildStarted(BuildEvent event) {
	}

	/**
	 * Calculates the time (in seconds) it takes to install files.
	 *
	 * @param ijarLength the size of the ijar
	 * @param totalBytes the total installation byte size
	 * @return time to install in seconds
	 */
	private int calculateTimeToInstall(int ijarLength, long totalBytes) {
		// ijarLength is weighted at 0.25 and totalBytes at 0.00000025, with at least 1; e.g.
		// ijarLength 8 and 4,000,000 bytes give 2 + 1 = 3.
		return Math.max(1, Math.round(ijarLength * 0.25f) + Math.round(totalBytes * 0.00000025f));
	}

	/**
	 * Method to determine whether a file can  be replaced during shared install.
	 * If the user has not specified yesToAll or noToAll, we will prompt the user.
	 *
	 * @param file the file that is going to be replaced
	 * @param mode the replace option (1 to 5)
	 * @param internalModified timestamp of the internal file
	 * @param services used to log an illegal replace option
	 */
	protected boolean canCopyFile(File file, int mode, long internalModified, ProductActionSupport services) throws ServiceException {
		// these are values specific to this product action's service interaction
		if (getValue(REPLACE_EXISTING) == null) {
			setValue(REPLACE_EXISTING, "unspecified");
		}
		if (getValue(REPLACE_NEWER) == null) {
			setValue(REPLACE_NEWER, "unspecified");
		}

		// if the file doesn't exist then just copy the file
		if (file.exists() == false) {
			return true;
		}

		// Modes: 1 always replaces, 2 never, 3 only when the archived copy is newer, 4 asks only
		// when the existing file is newer, 5 always asks.
		if (mode == 1) {
			return true;
		}
		else if (mode == 2) {
			return false;
		}
		else if (mode == 3) {
			// Times within one second count as equal, so mode 3 does not replace a file of the
			// same time.
			return (compareDates(internalModified, file.lastModified()) > 0);
		}
		else if (mode == 4) {
			if (compareDates(internalModified, file.lastModified()) < 0) {

				// we only prompt if the external file is newer

				refreshReplaceNewerResponse(file);

				String replaceNewerResponse = (String)getValue(REPLACE_NEWER);
				return (replaceNewerResponse.equals(YES_RESPONSE) || replaceNewerResponse.equals(YES_TO_ALL_RESPONSE));
			}
			else {
				return true;
			}
		}
		else if (mode == 5) {
			// if the external file is newer than the internal file
			if (compareDates(internalModified, file.lastModified()) < 0) {
				// prompt for whether to replace newer

				refreshReplaceNewerResponse(file);

				String replaceNewerResponse = (String)getValue(REPLACE_NEWER);
				return (replaceNewerResponse.equals(YES_RESPONSE) || replaceNewerResponse.equals(YES_TO_ALL_RESPONSE));
			}
			else {
				// prompt for whether to replace existing
				refreshReplaceExistingResponse(file, compareDates(internalModified, file.lastModified()) > 0);

				String replaceExistingResponse = (String)getValue(REPLACE_EXISTING);
				return (replaceExistingResponse.equals(YES_RESPONSE) || replaceExistingResponse.equals(YES_TO_ALL_RESPONSE));
			}
		}
		else {
			services.logEvent(this, "err",
				LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				  "Files.illegalReplaceOption",
				  new String[] {
				    String.valueOf(mode)
				  }));
			return false;
		}
	}

	/**
	 * Method to determine whether a file can  be removed during shared uninstall.
	 * If the user has not specified yesToAll or noToAll, we will prompt the user.
	 *
	 * @param file the file that is going to be removed
	 * @param mode the remove option (1 to 5)
	 * @param internalModified timestamp recorded when the file was installed
	 * @param services used to log an illegal remove option
	 */
	protected boolean canRemoveFile(File file, int mode, long internalModified,  ProductActionSupport services) throws ServiceException {

		// these are values specific to this product action's service interaction
		if (getValue(REMOVE_EXISTING) == null) {
			setValue(REMOVE_EXISTING, "unspecified");
		}
		if (getValue(REMOVE_MODIFIED) == null) {
			setValue(REMOVE_MODIFIED, "unspecified");
		}

		// if the file doesn't exist there is nothing to remove
		if (file.exists() == false) {
			// A file that is already gone is reported as not removable, so no delete event is
			// fired for it.
			return false;
		}

		// Modes: 1 always removes, 2 never, 3 only when unchanged since install, 4 asks only for
		// changed files, 5 always asks.
		if (mode == 1) {
			return true;
		}
		else if (mode == 2) {
			return false;
		}
		else if (mode == 3) {
			// A directory time of -1 never reaches here, since uninstall handles directories
			// separately.
			return (compareDates(internalModified, file.lastModified()) == 0);
		}
		else if (mode == 4) {
			long fileTime = file.lastModified();
			String fileName = file.getAbsolutePath();

			logDebugEvent(fileName + "internal last modified = " + internalModified);
			logDebugEvent(fileName + " last modified = " + fileTime);

			if (compareDates(internalModified, fileTime) != 0) {

				// we only prompt if the file was modified

				refreshRemoveModifiedResponse(file);

				String replaceModifiedResponse = (String)getValue(REMOVE_MODIFIED);
				return (replaceModifiedResponse.equals(YES_RESPONSE) || replaceModifiedResponse.equals(YES_TO_ALL_RESPONSE));
			}
			else {
				return true;
			}
		}
		else if (mode == 5) {
			// if the file was modified after it was installed
			if (compareDates(internalModified, file.lastModified()) != 0) {
				// prompt for whether to remove the modified file

				refreshRemoveModifiedResponse(file);

				String replaceModifiedResponse = (String)getValue(REMOVE_MODIFIED);
				return (replaceModifiedResponse.equals(YES_RESPONSE) || replaceModifiedResponse.equals(YES_TO_ALL_RESPONSE));
			}
			else {
				// prompt for whether to remove existing
				refreshRemoveExistingResponse(file);

				String replaceExistingResponse = (String)getValue(REMOVE_EXISTING);
				return (replaceExistingResponse.equals(YES_RESPONSE) || replaceExistingResponse.equals(YES_TO_ALL_RESPONSE));
			}
		}
		else {
			services.logEvent(this, "err",
				LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				  "Files.illegalRemoveOption",
				  new String[] {
				    String.valueOf(mode)
				  }));
			return false;
		}
 	}

	/**
	 * Compares two dates, returns 0 if equal, > 0 if date1 is greater, < 0 if date2 is greater
	 *
	 * @param date1
	 * @param date2
	 */
	protected int compareDates(long date1, long date2) {
		// Times a second or less apart compare equal, e.g. 5000 and 5900 give 0, 5000 and 6001
		// give -1.
		long diff = date1 - date2;

		// the precision of file modification times differs between systems, so
		// times that differ by one second or less are considered equal
		if (Math.abs(date1 - date2) <= 1000) {
			return 0;
		}
		else {
			return (diff > 0 ? 1 : -1);
		}
	}

	/**
	 * Copies data from one input stream to a given file name.
	 * A copy buffer and the <b>FileOutputStream</b> are managed internally.
	 * The installation progress detail is adjusted according to the updated <b>totalBytes</b>.
	 *
	 * @param source - byte source.
	 * @param fileName - the file where source data will be stored.
	 * @param ms - the operation state used for progress updates and cancellation.
	 * @return The number of bytes read.
	 * @exception IOException if there is an exception initializing the local file stream.
	 */
	protected int copy(InputStream source, String fileName, MutableOperationState ms) throws IOException {
		// bytes read per chunk
		int bytes;

		// file output stream initialization; if this fails, we will throw an IOException
		FileOutputStream out = null;
		int result = 0;

		try {
			out = new FileOutputStream(fileName);

			while ((bytes = source.read(buf)) != -1) {
				// When the operation state check fails, copying stops and the file is left partly
				// written.
				if (!checkOperationState(ms)) {
					break;
				}

				out.write(buf, 0, bytes);
				result += bytes;

				// Progress advances by each chunk against totalBytes and the estimated time.
				ms.updatePercentComplete(timeToInstall, bytes, totalBytes);
			}
		}
		catch (IOException ioe) {
			// The stream is closed before rethrowing so the file handle is not left open for the
			// fallback copy.
			if (out != null) {
				out.close();
			}
			throw ioe;
		}

		if (out != null) {
			out.close();
		}

		return result;
	}

	/**
	 * Utility method to copy file and set attributes with the FileService.
	 *
	 * @param is the source stream to write from
	 * @param fileToCreate the name and path of the file to create
	 * @param s the operation state used for progress updates and cancellation
	 * @param fileService the file service implementation
	 * @param reader the IJARReader used to read the internal files
	 * @param readerIndex the current index number of the original file in the reader
	 * @param support the ProductActionSupport object used to log events
	 */
	protected final void copyFileWithFileService(InputStream is, File fileToCreate, MutableOperationState s, FileService fileService, IJARReader reader, int readerIndex, ProductActionSupport support) throws IOException, ServiceException {
		// copy to a temporary file, set attributes on it, then move it
		// to its final location with the FileService

		String tempName = FileUtils.createTempFile();

		// On cancel the partial temporary file is still moved into place, without attributes or
		// times.
		copy(is, tempName, s);

		// if there's no cancel, set attributes and file times
		if (s.isCanceled() == false) {
			// set attributes on the temporary file
			setAttributes(tempName, reader, readerIndex, fileService, support);
			setFileTimes(tempName, reader, readerIndex, fileService, support);
		}

		// perform the move
		fileService.moveFile(tempName, fileToCreate.getAbsolutePath(), true);

		// clear the temporary file
		FileUtils.clearTempFile(tempName);
	}

	/**
	 * Creates all the directories that do not already exist for a given <b>java.io.File</b> type.
	 *
	 * @param target - a <b>java.io.File</b> discriptor of the desired path.
	 * @return the absolute paths of the directories that were created
	 * @exception IOException if a directory could not be created.
	 */
	protected String[] createDirs(File target) throws IOException {
		Stack stack = new Stack();

		// walk up the tree until we get to a directory that exists
		for (File current = target; current != null && !current.exists();
					 current = current.getParent() != null ? new File(current.getParent()) : null) {
			stack.push(current);
		}

		Vector createdDirs = new Vector();

		// stack furnishes a top-down traversal of the nonexistent directories
		while (!stack.isEmpty()) {
			File nextDir = (File)stack.pop();

			if (!nextDir.exists()) {
				// Stops at the first directory that cannot be made; those created before it are
				// not returned to the caller.
				if (!nextDir.mkdir()) {
					throw new IOException(
										LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
							  "Files.couldNotCreateDir",
							  new String[] {
							    nextDir.getAbsolutePath()
							  }));
				}
				else {
					createdDirs.addElement(nextDir.getAbsolutePath());
				}
			}
		}

		String[] result = new String[createdDirs.size()];
		createdDirs.copyInto(result);

		return result;
	}

	/**
	 * Delete the directory.
	 *
	 * @return <b>true</b> if the directory was successfully deleted.
	 */
	protected boolean deleteDirWithFileService(File dir) {
		boolean ret = false;
		try {
			FileService fileService = (FileService)getService("fileService");
			if (fileService != null) {
				// A return code of 0 is taken as success.
				ret = (fileService.deleteDirectory(dir.getAbsolutePath()) == 0);
			}
		}
		catch (ServiceException se) {
		}

		return ret;	
	}

	/**
	 * Delete the file.
	 *
	 * @return <b>true</b> if the file was successfully deleted.
	 */
	protected boolean deleteFileWithFileService(File f) {
		boolean ret = false;

		try {
			FileService fileService = (FileService)getService("fileService");

			if (fileService != null) {
				// Success is assumed as soon as deleteFile returns without an exception.
				fileService.deleteFile(f.getAbsolutePath());
				ret = true;
			}
		}
		catch (ServiceException se) {
			logEvent(this, "wrn", se.getMessage());
		}

		return ret;
	}

	/**
	 * Delete the file with <b>File</b>.
	 *
	 * @return <b>true</b> if the file was successfully deleted.
	 */
	protected boolean deleteWithFile(File f) {
		return f.delete();
	}

	/**
	 * Returns a string to display as the caption.  Long paths are
	 * shortened in the following way:
	 *
	 * /path/to/some.../filename
	 */
	private String formatCaption(String path) {
		// maximum characters to show in the caption.  This value is approximate.
		int maxLength = 50;
		int fileNameLength = 33;
		int dirLength = 16;

		String str = path;

		// long paths are shortened; short ones are shown as they are
		if (path.length() > maxLength) {
			int index = path.lastIndexOf(File.separator);
			String fileName = "";
			String dirName = "";

			final String DOTS = "...";

			// With no separator, or one only at index 0, the path is cut to 47 characters plus
			// dots.
			if (index > 0) {
				// show the dir and file name
				fileName = path.substring(index + 1);
				dirName = path.substring(0, index);

				String truncatedDir = "", truncatedFile = "";

				// first try the required characters for the file name, truncating if
				// necessary

				if (fileName.length() <= fileNameLength) {
					// the path will fit
					truncatedFile = fileName;
				}
				else {
					// no choice but to truncate, since file name is so long
					truncatedFile = fileName.substring(0, (fileNameLength - 3)) + DOTS;
				}

				// next, try the required characters for the dir name

				// if the path is short enough, then show it
				if (dirName.length() <= dirLength) {
					truncatedDir = dirName;
				}
				else {
					// last resort, truncate the darn thing
					int charsLeft = fileNameLength - truncatedFile.length();
					truncatedDir = dirName.substring(0, (charsLeft + dirLength - 3)) + DOTS;
				}

				// copy the file and dir strings over to the str var
				str = truncatedDir + File.separator + truncatedFile;
			}
			else {
				// return the stem, remembering to subtract 3 for dots
				str = path.substring(0, (maxLength - 3)) + DOTS;
			}
		}

		return str;
	}

	/**
	 * Returns the defualt IJAR for this class.
	 */
	protected final IJARReader getDefaultIJARReader() throws IOException {
		return IJAR.getReader(getResource(defaultIJARName));
	}

	/**
	 * Gets the time to install files for this action.
	 *
	 * @return the time to install all the files for this action
	 */
	public int getEstimatedTimeToInstall() {
		return calculateTimeToInstall(this.ijarLength, this.totalBytes);
	}

	/**
	 * Returns the file associated with the given index.
	 *
	 * @param index the index of the file to get
	 * @return the SourceFile associated with the given index
	 */
	public SourceFile getFile(int index) {
	    return (SourceFile) files.elementAt(index);
	}

	/**
	 * Returns a copy of the array of files that are referenced by this action.
	 *
	 * @return a copy of the array of files, or null while a build is in progress.
	 */
	public SourceFile[] getFiles() {
		// Returns null during a build, while the file list is being walked.
		if (building) {
			return null;
		}

		SourceFile[] ret = new SourceFile[this.files.size()];
		this.files.copyInto(ret);
		return ret;
	}

	/**
	 * Returns the number of files in the files array.
	 *
	 * @return the number of files in the array
	 */
	public int getFilesCount() {
	    return this.files.size();
	}

 	public String getGroup() {
		return this.group;
 	}

	/**
	 * Retrieves the <b>IJAREntry</b> for the installable component of this action.
	 *
	 * @return the <b>IJAREntry</b> for this action.
	 */
	public String getIJAREntry() {
		// Format is "offset/length", e.g. "12/5"; setIJAREntry parses the same form.
		if (ijarOffset >= 0 && ijarLength >= 0) {
			return this.ijarOffset + "/" + this.ijarLength;
		}
		else {
			return null;
		}
	}

	/**
	 * Returns installation path where this file will be installed.
	 *
	 * @return the installation path for this file
	 */
	public String getInstallLocation() {
		return this.installLocation;
	}

	public String getOwner() {
		return this.owner;
	}

	/**
	 * Returns required bytes for this resource product action.
	 *
	 * @return required bytes for all files within this component.
	 * @exception ProductException if there's a problem interacting with the product tree.
	 */
	public RequiredBytesTable getRequiredBytes() throws ProductException {
		RequiredBytesTable table = new RequiredBytesTable();

		if (this.totalBytes != -1) {
			table.addBytes(getProductTree().getInstallLocation(this), this.totalBytes);
		}

		return table;
	}

	/**
	 * Returns the totalBytes property for this action.
	 *
	 * @return total bytes for the ijar presentation in bytes
	 * @see #setTotalBytes
	 */
	public long getTotalBytes() {
		return totalBytes;
	}

	/**
	 * Convenience method for obtaining a property value from the target services
	 * object.
	 *
	 * @param name the property name
	 * @return the property value
	 */
	protected Object getValue(String name) {
		return getServices().getValue(name);
	}

	/**
	 * Assists in the initialization of the <code>SourceFile</code> in a build.
	 *
	 * @param sf the <code>SourceFile</code> instance
	 * @param attrs the file's attributes
	 */
	protected final FileAttributes initializeSourceFileForBuild(SourceFile sf,
																															FileAttributes attrs) throws IOException {

		// After the file service once failed, it is not asked again for attributes during this
		// build.
		if (this.nativeServicesAvailable == true) {
			// use the file service to obtain file attributes, if necessary
			if (attrs == null) {
				try {
					FileService fs = (FileService)getService("fileService");
					attrs = fs.getFileAttributes(sf.getFileName());
				}
				catch (ServiceException se) {
					// turn off the flag that says the service should be used
					this.nativeServicesAvailable = false;
					// 305: operation not supported by the file service
					if (se.getErrorCode() != 305) {
						throw new IOException(se.toString());
					}
				}
			}
		}

		return attrs;
	}

	/**
	 * The install method extracts files from the ijar and writes them
	 * to their final location.
	 * @param s A <b>ProductActionSupport</b> instance for facilitating interaction
	 * during installation.
	 */
	public void install(ProductActionSupport s) throws ProductException {
		// define the target install location
		String targetLocation = this.getProductTree().getInstallLocation(this);
		boolean installErrors = false;

		// operation state used for progress and cancellation
	 	MutableOperationState ms = s.getOperationState();

		// get the estimated time to install this file in seconds
		this.timeToInstall = getEstimatedTimeToInstall();

		try {
			// get the file replace option
			int replaceOption = this.getProductTree().getReplaceOption(this);

			// get the reader for the internal ijar
			IJARReader readerd = getDefaultIJARReader();

			// get a reference to the "native services"
			FileService nativeServices = (FileService)getService("fileService");

			this.installed = new InstalledFiles();

			String uninstallIFName = getBeanId() + "/installed";

			// publish the index of installed files as an uninstaller resource
			s.putUninstallerResource(this.installed.getIndexFileName(), uninstallIFName);
			s.removeUninstallerResourceExclusion(uninstallIFName);

			// The entries of this action are the indexes from ijarOffset up to but not including
			// ijarOffset + ijarLength; both are -1 until a build or setIJAREntry sets them.
			int lastEntry = this.ijarOffset + this.ijarLength;

			int j = this.ijarOffset;

			// first, create all the archive directories
			for (; ms.isCanceled() == false && j < lastEntry; j++) {
				FileAttributes attrs = readerd.getAttributes(j);

				if (attrs != null) {
					if (attrs.getAttributeState(FileAttributes.DIRECTORY) == true) {
						String fileName = readerd.getFileName(j).replace('/', File.separatorChar);
						File target = new File(targetLocation, fileName);

						if (target.exists() == false) {
							String[] createdDirs = createDirs(target);

							for (int k = 0; k < createdDirs.length; k++) {
								// Created directories are recorded with -1 so uninstall can remove
								// them.
								installed.add(createdDirs[k], -1);
							}
						}

						setAttributes(target.getAbsolutePath(), readerd, j, nativeServices, s);

						ms.updatePercentComplete(timeToInstall, readerd.getSize(j), totalBytes);
					}
				}
			}

			j = this.ijarOffset;

			for (; ms.isCanceled() == false && j < lastEntry; j++) {
				FileAttributes attrs = readerd.getAttributes(j);

				// Second pass handles every entry that is not a directory; an entry without
				// attributes counts as a file.
				if (attrs == null || attrs.getAttributeState(FileAttributes.DIRECTORY) == false) {
					String fileName = readerd.getFileName(j).replace('/', File.separatorChar);

					File target = new File(targetLocation, fileName);

					// A skipped file still advances the progress by its size so the total reaches
					// completion.
					if (canCopyFile(target, replaceOption, readerd.getLastModified(j), s) == false) {
						ms.updatePercentComplete(timeToInstall, readerd.getSize(j), totalBytes);

						continue;
					}

					ms.setStatusDetail(formatCaption(target.getAbsolutePath()));

					// target.getParent() is not null here because target is built under
					// targetLocation.
					File dest = new File(target.getParent());

					if (!dest.exists()) {
						// Create the default install path with any
						// directories that don't exist.
						String[] createdDirs = createDirs(dest);

						for (int k = 0; k < createdDirs.length; k++) {
							installed.add(createdDirs[k], -1);
						}
					}

					try {
						InputStream in = readerd.getInputStream(j);

						// text files must be converted to use the native line
						// separator for this platform
						int type = readerd.getType(j);

						boolean fileCopied = false;

						try {
							// fall back on the file service if an error occurs
							// writing the file to the local file system
							String wrappedFileName = target.getAbsolutePath();

							// Type 2 is copied byte for byte; any other type is passed through
							// line separator translation.
							if (type != 2) {
								// translate line separators of text files
								in = new NativeAsciiInputStream(this, in, type);
							}

							// A plain Java write is tried first; if it throws, the same stream is
							// handed to the file service, which copies through a temporary file.
							copy(in, wrappedFileName, ms);
							fileCopied = true;
						}
						catch (IOException ioe) {
							// in this case, try to use the FileService to move the file
							// to its needed location; create a temporary file, as other actions must
							// be taken to set attributes before we move it

							copyFileWithFileService(in, target, ms, nativeServices, readerd, j, s);
						}

						// Attributes and times are set only after a plain copy; the file service
						// path already set them on its temporary file before moving it.
						in.close();

						// set attributes (where possible) and file times on the
						// file that got created
						if (fileCopied == true && ms.isCanceled() == false) {
							setAttributes(target.getAbsolutePath(), readerd, j, nativeServices, s);
							setFileTimes(target.getAbsolutePath(), readerd, j, nativeServices, s);
						}

						// if the file was created and a group has been specified, set
						// the group properly
						if (group != null && group.length() > 0) {
							// group and owner are applied even when the copy fell back to the file
							// service or was cancelled.
							nativeServices.setFileOwnerGroup(target.getAbsolutePath(), group);
						}

						if (this.owner != null && this.owner.length() > 0) {
							nativeServices.setFileOwner(target.getAbsolutePath(), this.owner);
						}

						// an action event was set for operations of file creation
						fireProductActionEvent(new ProductActionEvent(this, getParentComponent(), Files.CREATE_FILE, target));
					}
					finally {
						// no matter what happened with the install, store the file info
						// for uninstall
						installed.add(target.getAbsolutePath(), target.lastModified());
					}
				}
			}
		}
		catch (IOException ioe) {
			logEvent(this, "err", ioe);
			installErrors = true;
		}
		catch (ServiceException se) {
			logEvent(this, "err", se);
			installErrors = true;
		}
		finally {
			// The index is closed in every case so its end marker is written even after an error.
			s.getOperationState().setStatusDetail("");
			if (this.installed != null) {
				try {
					this.installed.close();
				}
				catch (IOException ioe) {}
			}
		}

		if (installErrors == true) {
			s.logEvent(this, "err",
			  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				  "Files.installError",
				  new String[] {
				    getBeanId()
				  }));
		}
	}

	/**
	 * Returns whether a build is currently in progress.
	 *
	 * @return whether a build is currently in progress
	 */
	public boolean isBuilding() {
		return this.building;
	}

	protected boolean isDirectory(File f) {
		return f.isDirectory();
	}

	private void logDebugEvent(String msg) {
		logEvent(this, WizardLog.subclassEvent("dbg", "files"), msg);
	}

	private void logEvent(ProductBuilderSupport s, Object o, String eventType, Object message) {
		if (s != null) {
			s.logEvent(o, eventType, message);
		}
	}

	/**
	 * Takes the localized version of the confirm dialog responses, and maps them to the internal
	 * values.
	 */
	private String mapResponse(String response) {
		// An unrecognised response, such as Cancel, is treated as yes.
		String mappedResponse = YES_RESPONSE;

		if (response.equals(resolveString(YES))) {
			mappedResponse = YES_RESPONSE;
		}
		else if (response.equals(resolveString(YES_TO_ALL))) {
			mappedResponse = YES_TO_ALL_RESPONSE;
		}
		else if (response.equals(resolveString(NO))) {
			mappedResponse = NO_RESPONSE;
		}
		else if (response.equals(resolveString(NO_TO_ALL))) {
			mappedResponse = NO_TO_ALL_RESPONSE;
		}

		return mappedResponse;
	}

	/**
	 * Called to prompt Yes/No question asking if the existing file should be removed.
	 * Only prompts if the response is  not yesToAll or noToAll
	 * This call saves the user's response in the REMOVE_EXISTING value.
	 *
	 * @param file the file that is going to be removed
	 */
	protected void refreshRemoveExistingResponse(File file) throws ServiceException {
		String response = (String)getValue(REMOVE_EXISTING);

		// A yesToAll or noToAll answer is kept and no further prompt is shown.
		if (response.equals(YES_TO_ALL_RESPONSE) || response.equals(NO_TO_ALL_RESPONSE) == true) {
			return;
		}

		response = (String)getServices().getUserInput(
		  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
		    "Files.removeExistingFile"),
		  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				"Files.fileExisting",
				new String[] {
					file.getAbsolutePath()
  			}),
		  new Object[] {
		  	resolveString(YES),
		  	resolveString(YES_TO_ALL),
		  	resolveString(NO),
		  	resolveString(NO_TO_ALL)
		  },
			resolveString(YES));

		response = mapResponse(response);

		setValue(REMOVE_EXISTING, response);
	}

	/**
	 * Called to prompt Yes/No question asking if the existing file should be removed when the file has been MODIFIED.
	 * Only prompts if the response is  not yesToAll or noToAll
	 * This call saves the user's response in the REMOVE_MODIFIED value.
	 *
	 * @param file the file that is going to be removed
	 */
	protected void refreshRemoveModifiedResponse(File file) throws ServiceException {
		String response = (String)getValue(REMOVE_MODIFIED);

		if (response.equals(YES_TO_ALL_RESPONSE) || response.equals(NO_TO_ALL_RESPONSE) == true) {
			return;
		}

		response = (String)getServices().getUserInput(
		  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", 
		    "Files.removeExistingFile"),
		  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", 
		    "Files.fileModified",
				new String[] {
  				file.getAbsolutePath()
  			}),
		  new Object[] {
		  	resolveString(YES),
		  	resolveString(YES_TO_ALL),
		  	resolveString(NO),
		  	resolveString(NO_TO_ALL)
		  },
			resolveString(NO));

		response = mapResponse(response);

		setValue(REMOVE_MODIFIED, response);
	}

	/**
	 * Called to prompt Yes/No question asking if the existing file should be replaced.
	 * Only prompts if the response is  not yesToAll or noToAll
	 * This call saves the user's response in the REPLACE_EXISTING value.
	 */
	protected final void refreshReplaceExistingResponse(File file, boolean olderVersion) throws ServiceException {
		String response = (String)getValue(REPLACE_EXISTING);

		if (response.equals(YES_TO_ALL_RESPONSE) || response.equals(NO_TO_ALL_RESPONSE) == true) {
			return;
		}

		String messageText =
			LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				"Files.alreadyExist",
				new String[] {
					file.getAbsolutePath()
				});

		if (olderVersion) {
			messageText =
				LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
					"Files.olderVersionExists",
					new String[] {
					file.getAbsolutePath()
				  });
		}

		response = (String)getServices().getUserInput(
		  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", 
		    "Files.replaceExistingFile"),
		  messageText,
		  new Object[] {
		  	resolveString(YES),
		  	resolveString(YES_TO_ALL),
		  	resolveString(NO),
		  	resolveString(NO_TO_ALL)
		  },
			resolveString(YES));

		response = mapResponse(response);

		setValue(REPLACE_EXISTING, response);
	}

	/**
	 * Called to prompt Yes/No question asking if the existing newer file should be replaced.
	 * Only prompts if the response is  not yesToAll or noToAll
	 * This call saves the user's response in the REPLACE_NEWER value.
	 */
	protected final void refreshReplaceNewerResponse(File file) throws ServiceException {
		String response = (String)getValue(REPLACE_NEWER);

		if (response.equals(YES_TO_ALL_RESPONSE) || response.equals(NO_TO_ALL_RESPONSE) == true) {
			return;
		}

		response = (String)getServices().getUserInput(
		  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", 
		    "Files.replaceExistingFile"),
		  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", 
		    "Files.newerVersionExist",
				new String[] {
					file.getAbsolutePath()
				}),
		  new Object[] {
		  	resolveString(YES),
		  	resolveString(YES_TO_ALL),
		  	resolveString(NO),
		  	resolveString(NO_TO_ALL)
		  },
			resolveString(NO));

		response = mapResponse(response);

		setValue(REPLACE_NEWER, response);
	}

	/*
	 * Removes a given file from the list of files to be installed.
	 *
	 * @param index the index of the file to remove
	 */
	public void removeFile(int index) {
	    this.files.removeElementAt(index);
	}

	/*
	 * Removes a given file from the list of files to be installed.
	 *
	 * @param f the file to remove
	 */
	public void removeFile(SourceFile f) {
	    this.files.removeElement(f);
	}

	/**
	 * Removes the specified array of files from the action.
	 */
	public void removeFiles(int[] indexes) {
		// Files are looked up first and then removed by reference, so removing one does not shift
		// the indexes of the others.
		if (indexes == null || indexes.length == 0) {
			return;
		}

		SourceFile[] srcFiles = new SourceFile[indexes.length];
		for (int i=0; i<indexes.length; i++) {
			srcFiles[i] = getFile(indexes[i]);
		}

		for (int i=0; i<srcFiles.length; i++) {
			removeFile(srcFiles[i]);
		}
	}

	/**
	 * Attempts to set file permissions with the FileService
	 *
	 * @param fileName the file name
	 * @param reader the IJAR reader currently in use
	 * @param readerIndex the current index number of the original file in the reader
	 * @param fileService the file service being used for FileService operations
	 * @param s the support object used to log events
	 */
	private void setAttributes(String fileName, IJARReader reader, int readerIndex, FileService fileService, ProductActionSupport s) throws IOException {
		// when the file service reports the operation as unsupported (error code 305),
		// the CANT_SET_ATTRIBUTES flag is set so no further attempts are made.
		if (getValue(CANT_SET_ATTRIBUTES_FLAG) == null) {
			FileAttributes fa = reader.getAttributes(readerIndex);

			if (fa != null) {
				try {
					fileService.setFileAttributes(fileName, fa);
				}
				catch (ServiceException se) {
					if (se.getErrorCode() == 305) {
						logEvent(this, "wrn", "Cannot set file attributes: operation is not supported by the current file service implementation.");

						s.logEvent(this, "wrn",
						  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
							  "Files.fileAttributeError"));

						setValue(CANT_SET_ATTRIBUTES_FLAG, "1");
					}
					else {
						logEvent(this, "err", se);
					}
				}
			}
		}
	}

	/**
	 * Attempts to set file times with the FileService
	 *
	 * @param fileName the file name
	 * @param reader the IJAR reader currently in use
	 * @param readerIndex the current index number of the original file in the reader
	 * @param fileService the file service being used for FileService operations
	 * @param s the support object used to log events
	 */
	protected final void setFileTimes(String fileName, IJARReader reader, int readerIndex, FileService fileService, ProductActionSupport s) throws IOException {
		// when the file service reports the operation as unsupported (error code 305),
		// the CANT_SET_FILE_TIMES flag is set so no further attempts are made.
		if (getValue(CANT_SET_FILE_TIMES_FLAG) == null && reader.getLastModified(readerIndex) > 0) {
			try {
				fileService.setFileModified(fileName, reader.getLastModified(readerIndex));
			}
			catch (ServiceException se) {
				if (se.getErrorCode() == 305) {
					logEvent(this, "wrn", "Cannot set file times: operation is not supported by the current file service implementation.");

					s.logEvent(this, "wrn",
						LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
						  "Files.fileTimesError"));

					setValue(CANT_SET_FILE_TIMES_FLAG, "1");
				}
				else {
					logEvent(this, "err", se);
				}
			}
		}
	}

 	/**
	 * Adds a collection of file beans to this product bean.
	 *
	 * @param f Collection of file beans.
	 */
	public void setFiles(SourceFile[] f) {
		this.files.removeAllElements();

		if (f != null) {
			for (int i=0; i<f.length; i++) {
				this.files.addElement(f[i]);
			}
		}
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * Sets the <b>IJAREntry</b> for the installable component of this action.
	 *
	 * @param entry the <b>IJAREntry</b> string in the format "offset/length"
	 */
	public void setIJAREntry(String entry) {
		StringTokenizer tok = new StringTokenizer(entry, "/");
		// A string without exactly two parts leaves offset and length unchanged; a non-number
		// resets both to -1.
		if (tok.countTokens() == 2) {
			try {
				this.ijarOffset = Integer.parseInt(tok.nextToken());
				this.ijarLength = Integer.parseInt(tok.nextToken());
			}
			catch (NumberFormatException nfe) {
				this.ijarOffset = this.ijarLength = -1;
			}
		}
	}

	/**
	 * Sets installation path where this file will be installed.
	 *
	 * @param installLocation the full path to the location where the file(s) will be installed.
	 */
	public void setInstallLocation(String installLocation) {
		if (installLocation == null || installLocation.trim().length() == 0) {
			// consider "" equivalent to null
			this.installLocation = null;
		}
		else {
			this.installLocation = installLocation;
		}
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Sets the total bytes property for this action.
	 *
	 * @param totalBytes total bytes for the ijar presentation in bytes
	 * @see #getTotalBytes
	 */
	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	/**
	 * Convenience method for setting a property value in the target services
	 * object.
	 *
	 * @param name the property name
	 * @param value the property value
	 */
	protected void setValue(String name, Object value) {
		getServices().setValue(name, value);
	}

	/**
	 * Converts a Windows-style filespec to a GNU regular expression.
	 * In Windows, the viable wildcard characters are '?' and '*'.
	 * Other characters are quoted as literals.
	 *
	 * @param fileSpec - wildcard file spec in Win32 style
	 */
	private String translateToGNUPattern(String fileSpec) {
		StringBuffer newSpec = new StringBuffer();

		for (int i = 0; i < fileSpec.length(); i++) {
			// Each ordinary character is quoted as a literal, e.g. "a*.txt" becomes
			// "a".*".""t""x""t".
			if ((fileSpec.charAt(i) != '*' && fileSpec.charAt(i) != '?' && fileSpec.charAt(i) != '\\')) {
				// add literal character
				newSpec.append('"');
				newSpec.append(fileSpec.charAt(i));
				newSpec.append('"');
			}
			else {
				// A backslash is doubled so the pattern keeps it as a literal.
				if (fileSpec.charAt(i) == '\\') {
					// add the backslash
					newSpec.append('\\');
					newSpec.append('\\');
				}
				else if (fileSpec.charAt(i) == '*') {
					// substitute '*' because a star represents 0 or more occurrences of anything
					newSpec.append('.');
					newSpec.append('*');
				}
				else if (fileSpec.charAt(i) == '?') {
					// substitute '?' because it represents exactly one occurrence of anything
					newSpec.append('.');
				}
			}
		}

		return newSpec.toString();
	}

	/**
	 * This is the uninstall method for files.  Files are
	 * removed when the action is uninstalled.
	 * @param s A <b>ProductActionSupport</b> instance for facilitating interaction
	 * during uninstallation.
	 */
	public void uninstall(ProductActionSupport s) throws ProductException {
		boolean removeErrors = false, couldNotDelete = false;
		Vector directories = new Vector();

		try {
			int removeMode = getProductTree().getRemoveOption(this);

			// During the same session the index is reread from the temporary file this instance
			// wrote; otherwise it is loaded from the published uninstaller resource.
			if (installed != null) {
				installed = new InstalledFiles(new URL("file", "", 
					-1, installed.getIndexFileName()));
			}
			else if  (installed == null) {
				installed = new InstalledFiles(getResource(getBeanId() + "/installed"));
			}

			InstalledFile data = installed.read();

			while (data != null) {
				File f = new File(data.fileName);

				// Directories are collected and removed only after all files, since a directory
				// cannot be deleted while files remain in it.
				if (isDirectory(f) == true) {
					directories.addElement(f);
				}
				else {
					try {
						if (canRemoveFile(f, removeMode, data.lastModified, s) == true) {

							boolean deleteSuccessful = false;

							try {
								// A Throwable from the plain delete is swallowed so the file
								// service still gets a try.
								if (deleteWithFile(f) == true) {
									deleteSuccessful = true;
								}
							}
							catch (Throwable t) {}

							if (deleteSuccessful == false) {

								// the file was not deleted using Java, try it with native services if available
								if (deleteFileWithFileService(f) == false) {
									// in this case, neither was effective.  Log this event.

									logEvent(this, "wrn", "Could not delete file " + f.getAbsolutePath());

									s.logEvent(this, "wrn",
										LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
									    "Files.couldNotDeleteFile",
											new String[] {
												f.getAbsolutePath()
											}));

									couldNotDelete = true;
								}
								else {
									deleteSuccessful = true;
								}
							}

							// deleting this file could have been successful using either strategy.  So, in either case, if we
							// were successful, let the world know the file has been deleted
							if (deleteSuccessful == true) {
								fireProductActionEvent(new ProductActionEvent(this, getParentComponent(), Files.DELETE_FILE, data.fileName));
							}
						}
					}
					catch (ServiceException se) {
						logEvent(this, "err", se);
					}
				} // else we were dealing with a file, not a dir

				data = installed.read();
			}

			int removed = -1;

			// continue while the hierarchical dir deletes are successful
			while (removed != 0) {
				removed = 0;
				for (int i = 0; i < directories.size(); i++) {
					File f = (File) directories.elementAt(i);
					if (f != null) {
						if (deleteWithFile(f) == true) {
							directories.setElementAt(null, i);
							removed++;
						}
					}
				}
			}

			// retry the remaining directories with the file service until
			// no more of them can be removed

			boolean deleteSuccessful = true;

			// Same repetition with the file service, for directories plain File.delete could not
			// remove.
			while (deleteSuccessful == true) {
				deleteSuccessful = false;

				for (int i = 0; i < directories.size(); i++) {
					File f = (File) directories.elementAt(i);

					if (f != null) {
						if (deleteDirWithFileService(f) == true) {
							deleteSuccessful = true;
							directories.setElementAt(null, i);
						}
					}
				}
			}

			// add all the remaining dirs to the list of installed directories
			for (int i=0; i < directories.size(); i++) {
				File f = (File) directories.elementAt(i);

				if (f != null) {
					// Directories that still could not be deleted are handed to the support object
					// as installed directories.
					s.putInstalledDirectory(f.getAbsolutePath());
				}
			}
		}
		catch (IOException ioe) {
			logEvent(this, "err", ioe);
			removeErrors = true;
		}
		finally {
			if (installed != null) {
				try {
					installed.close();
					String uninstallIFName = getBeanId() + "/installed";
					// The index has been used for this uninstall, so it is excluded from
					// uninstaller resources again.
					s.putUninstallerResourceExclusion(uninstallIFName);
				}
				catch (IOException ioe) {
				}
			}
		}

		// log a message that there was a problem trying to uninstall the bean
		if (removeErrors == true) {
			s.logEvent(this, "err",
			  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				  "Files.uninstallError",
				  new String[] {
				    getBeanId()
				  }));
		}

		// if we couldn't delete one or more files, log that, too
		if (couldNotDelete == true) {
			s.logEvent(this, "wrn",
			  LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				  "Files.couldNotUninstallFiles",
				  new String[] {
				    getBeanId()
				  }));
		}
	}

	public void writeFinished(BuildEvent event) {
	}

	public void writeStarting(BuildEvent event) {
	}

	/**
	 * One record of the installed index: a path and its modification time after install, -1 for a
	 * created directory.
	 */
	protected class InstalledFile {
		final String fileName;
		final long lastModified;

		protected InstalledFile(String name, long lastMod) {
			fileName = name;
			lastModified = lastMod;
		}
	}

	/**
	 * Sequential index of the paths this action created, with the time each had after installing;
	 * directories are stored with -1.
	 */
	protected class InstalledFiles{
		private final int READ = 1;
		private final int WRITE = 2;
		/**
		 * Each record begins with a 0 byte and the list ends with this marker byte, so read() can
		 * tell a record from the end without a count.
		 */
		private final byte EOF = (byte)0x80;

		private int mode;
		private String indexFileName;
		private DataOutputStream out;
		private DataInputStream in;

		/**
		 * Write mode: the index of installed files goes to a new temporary file whose name is
		 * published as an uninstaller resource.
		 */
		protected InstalledFiles() throws IOException {
			mode = WRITE;
			indexFileName = FileUtils.createTempFile();
			FileOutputStream fout = new FileOutputStream(indexFileName);
			out = new DataOutputStream(fout);
		}

		/**
		 * Read mode: reads an index written earlier through the write-mode constructor.
		 */
		protected InstalledFiles(URL url) throws IOException {
			mode = READ;
			in = new DataInputStream(url.openStream());
		}

		protected void add(String fileName, long lastModified) throws IOException {
			// An index opened for reading cannot be appended to; add() and read() each throw an
			// Error in the other mode.
			if (mode != WRITE) throw new Error();
			// Record layout is a 0 byte, the name as modified UTF-8, then the 8-byte time; read()
			// must consume them in the same order.
			out.writeByte(0);
			out.writeUTF(fileName);
			out.writeLong(lastModified);
		}

		protected void close() throws IOException {
			if (mode == WRITE) {
				// The end marker must be written before closing, or read() on this index hits end
				// of stream and throws instead of returning null.
				out.writeByte(EOF);
				out.flush();
				out.close();
			} else if (mode == READ) {
				in.close();
			} else {
				throw new Error();
			}
		}

		protected String getIndexFileName() {
			return indexFileName;
		}

		protected InstalledFile read() throws IOException {
			if (mode != READ) throw new Error();
			// Any byte other than the end marker is taken as the start of a record.
			byte b = in.readByte();
			if (b == EOF) {
				return null;
			}
			else {
				String fileName = in.readUTF();
				long lastModified = in.readLong();
				return new InstalledFile(fileName, lastModified);
			}
		}
	}

	/**
	 * filter input stream that translates the line separators of ascii text files
	 * to the platform line separator:
	 *
	 * type 0 - each LF is replaced
	 * type 1 - each CR LF pair is replaced
	 */
	private class NativeAsciiInputStream extends InputStream {
		// the platform line separator
		private String lineSeparator;

		// the stream we wrap
		private InputStream inputStream;

		// the line separator type the underlying stream supplies
		private int lineSeparatorType;

		// buffer used to transfer characters that we didn't write to the
		// caller, in the same order they came in
		private ByteArrayOutputStream translateBuffer;

		// buffer used to read from the underlying stream
		private byte[] readBuffer;

		/**
		 * The files argument is not used; the outer instance is supplied implicitly by the inner
		 * class.
		 */
		NativeAsciiInputStream(Files files, InputStream inputStream, int lineSeparatorType) {
			// initialize translate buffer
			translateBuffer = new ByteArrayOutputStream(5120);

			// the buffer to read the underlying stream
			readBuffer = new byte[5120];

			// obtain the system's line separator 
			lineSeparator = System.getProperty("line.separator");
			// Falls back to CR LF when the system property is not set.
			if (lineSeparator == null) {
				lineSeparator = "\r\n";
			}

			this.inputStream = inputStream;
			this.lineSeparatorType = lineSeparatorType;
		}

		/**
		 * Implementation of InputStream.close().
		 */
		public void close() throws IOException {
			// close the translate stream
			translateBuffer.close();

			// close the input stream
			inputStream.close();

			// let superclass do what it has to
			super.close();
		}

		/**
		 * Reads a chunk from the underlying stream and appends its
		 * translated bytes to the translate buffer.
		 *
		 * @return the number of bytes read from the underlying stream, or -1 at its end
		 */
		private int fillBuffer() throws IOException {
			// read in data
			int bytesRead = inputStream.read(readBuffer);

			// translate the bytes that were read
			for (int i = 0; i < bytesRead; i++) {
				if (lineSeparatorType == 0 &&
				  readBuffer[i] == '\n' )
				{
					// For type 0 each LF becomes the platform separator; on a platform whose
					// separator is CR LF, a file of 3 lines grows by 3 bytes.
					translateBuffer.write(lineSeparator.getBytes());
				}
				// there's a CR in a CR LF separated stream
				else if (lineSeparatorType == 1 &&
				         readBuffer[i] == '\r') {
					// if the '\r' is the last character in the buffer, the
					// following character is read from the underlying stream
					// to see whether it is a '\n'
					if (i < bytesRead - 1) { // the current character is not the last of the buffer
						// A CR not followed by LF inside the buffer falls through without being
						// written, so a lone CR is dropped from a type 1 stream.
						if (readBuffer[i + 1] == '\n') {
							// a CR LF pair becomes one line separator
							translateBuffer.write(lineSeparator.getBytes());
							// Skips the LF that was just folded into the line separator together
							// with the CR.
							i++;
						}
					}
					else // we're at the last character of the buffer; we need to read more
					{
						// A CR at the end of the read buffer needs one look-ahead byte from the
						// underlying stream; that byte is consumed here and never reaches
						// readBuffer.
						int nextByte = inputStream.read();
						if (nextByte != -1) {
							if ((char) nextByte == '\n') {
								// a CR LF pair becomes one line separator
								translateBuffer.write(lineSeparator.getBytes());
							}
							else
							{
								// The look-ahead byte was not LF, so it is passed on as is; the CR
								// itself is dropped in this case, as it also is when the stream
								// ends right after it.
								translateBuffer.write(nextByte);
							}
						}
					}
				}
				else {
					// copy the byte to the translation buffer
					translateBuffer.write(readBuffer[i]);
				}
			}

			return bytesRead;
		}

		/**
		 * Returns the next byte in the translation buffer, or the next
		 * byte in the source data stream.
		 * @see java.io.InputStream#read
		 */
		public int read() throws IOException {
			// create a one-element array
			byte[] oneElement = new byte[1];

			// use the read method to do the actual work
			if (read(oneElement) != -1) {
				// Masks to 0..255 so a byte of 0xFF is not returned as -1, which would look like
				// the end of the stream.
				return oneElement[0] & 0xFF;
			}
			else {
				return -1;
			}
		}

		/**
		 * Fills the given buffer with translated bytes, reading more
		 * data from the underlying stream if necessary.
		 * @see java.io.InputStream#read(byte[], int, int)
		 */
		public int read(byte[] b, int off, int len) throws IOException {
			// need to loop here until the translateBuffer contains enough
			// bytes to write to caller or EOF is reached
			int flag2 = 0;
			// Keeps filling until the translate buffer holds at least len bytes or the underlying
			// stream ends, so a call returns up to len bytes even when a chunk translated to fewer
			// bytes than were read.
			while (flag2 != -1 && translateBuffer.size() < len) {
				flag2 = fillBuffer();
			}

			// Whatever the caller does not take is written back after reset, so leftover
			// translated bytes keep their order for the next read.
			byte tempBuff[] = translateBuffer.toByteArray();

			// the number of bytes we can write to the caller is the smaller of the
			// size of the temporary buffer or the user's desired length
			int localLen = Math.min(tempBuff.length, len);

			// if we have enough bytes to write to the caller
			if (localLen > 0) {
				// copy what we can from the temp buffer to the caller buffer
				System.arraycopy(tempBuff, 0, b, off, localLen);

				// clear out the temp buffer
				translateBuffer.reset();

				// if there are any bytes left
				if (tempBuff.length > len) {
					// write them to the temp buffer
					translateBuffer.write(tempBuff, localLen, tempBuff.length - localLen);
				}

				return localLen;
			}
			else {
				// Returns -1 only when the underlying stream is exhausted and no translated bytes
				// remain; a len of 0 also yields -1.
				return -1;
			}
		}
	}
}
