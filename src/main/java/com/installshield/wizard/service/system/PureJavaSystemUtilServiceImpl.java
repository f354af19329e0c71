package com.installshield.wizard.service.system;

import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The generic system util service. Files and directories to delete are kept until the
 * services shut down; then <code>deleteFilesAfterExit()</code> deletes them. What cannot be
 * deleted yet (a file still open, a directory not empty) stays listed for subclasses that can
 * act after the process ends, and is handed to the JVM's own delete-on-exit. A pure-Java
 * implementation cannot restart the system: the reboot flag is only kept.
 */
public class PureJavaSystemUtilServiceImpl extends AbstractServiceImplementor
    implements SystemUtilServiceImplementor {

    /**
     * Absolute paths, each listed once, in order of registration. Directories registered without
     * recursion are also kept here.
     */
    private Vector filesToDelete = new Vector();
    private Vector directoriesToDelete = new Vector();
    private boolean rebootRequired = false;

    public synchronized void deleteFileOnExit(String path) throws ServiceException {
        // Null and empty paths are refused with code 314 before any path is built.
        if (path == null || path.length() == 0) {
            throw new ServiceException(314, "no file to delete");
        }
        // Relative paths are made absolute now, against the current directory, so the same path
        // given twice is listed once.
        String p = new File(path).getAbsolutePath();
        if (!filesToDelete.contains(p)) {
            filesToDelete.addElement(p);
        }
    }

    /**
     * A directory deleted without recursion is kept with the files, which are deleted first.
     */
    public synchronized void deleteDirectoryOnExit(String path, boolean recursive) throws ServiceException {
        // Without recursion the directory joins the files list. Files are deleted before
        // directories, so it goes only if it is empty by then.
        if (!recursive) {
            deleteFileOnExit(path);
        } else if (path == null || path.length() == 0) {
            throw new ServiceException(314, "no directory to delete");
        } else {
            String p = new File(path).getAbsolutePath();
            if (!directoriesToDelete.contains(p)) {
                directoriesToDelete.addElement(p);
            }
        }
    }

    public void setRebootRequired(boolean rebootRequired) {
        this.rebootRequired = rebootRequired;
    }

    /**
     * Whether the system is to be restarted once the wizard has ended.
     */
    protected boolean getRebootOnExit() {
        return rebootRequired;
    }

    protected synchronized Enumeration filesToDeleteOnExit() {
        // Returns a copy, so callers can remove entries while they walk it.
        return ((Vector) filesToDelete.clone()).elements();
    }

    protected synchronized Enumeration directoriesToRecursivelyDeleteOnExit() {
        return ((Vector) directoriesToDelete.clone()).elements();
    }

    /**
     * The path must be the absolute string as stored, because removeElement compares with equals.
     */
    protected synchronized void removeFileToDeleteOnExit(String path) {
        filesToDelete.removeElement(path);
    }

    protected synchronized void removeDirectoryToRecursivelyDeleteOnExit(String path) {
        directoriesToDelete.removeElement(path);
    }

    /**
     * Takes over files that could not be deleted (see
     * <code>FileUtils.deleteTempFiles</code>): they are listed for deletion and the deletion
     * is tried again at once.
     */
    public void deleteLockedFiles(String[] paths) {
        // A path that is not an existing directory goes to the files list. Paths refused with code
        // 314 are logged as warnings, and the rest are still handled.
        for (int i = 0; i < paths.length; i++) {
            try {
                if (new File(paths[i]).isDirectory()) {
                    deleteDirectoryOnExit(paths[i], true);
                } else {
                    deleteFileOnExit(paths[i]);
                }
            } catch (ServiceException e) {
                logEvent(this, "wrn", e);
            }
        }
        // This tries every listed path now, not only the ones just given.
        deleteFilesAfterExit();
    }

    /**
     * Deletes the listed files, then the listed directories with their contents. Whatever is
     * deleted (or already gone) leaves the lists.
     */
    protected void deleteFilesAfterExit() {
        Enumeration files = filesToDeleteOnExit();
        while (files.hasMoreElements()) {
            String path = (String) files.nextElement();
            File f = new File(path);
            // A file already gone counts as deleted. A file that still fails stays listed and is
            // also handed to File.deleteOnExit.
            if (!f.exists() || f.delete()) {
                removeFileToDeleteOnExit(path);
            } else {
                f.deleteOnExit();
            }
        }

        Enumeration dirs = directoriesToRecursivelyDeleteOnExit();
        while (dirs.hasMoreElements()) {
            String path = (String) dirs.nextElement();
            Vector failed = new Vector();
            // The directory leaves the list only when the whole tree is gone. Otherwise it stays
            // listed for a later try.
            if (deleteTree(new File(path), failed)) {
                removeDirectoryToRecursivelyDeleteOnExit(path);
            }
            // the JVM deletes in reverse order of registration: register parents first
            for (int i = failed.size() - 1; i >= 0; i--) {
                ((File) failed.elementAt(i)).deleteOnExit();
            }
        }
    }

    /**
     * Deletes a file or a directory with all it holds, without following symbolic links out of
     * it; true if nothing is left. What could not be deleted is added to <code>failed</code>,
     * children before their parent.
     */
    private boolean deleteTree(File f, Vector failed) {
        // A dangling link reports false from exists(), yet the link itself must still be deleted.
        if (!f.exists() && !isLink(f)) {
            return true;
        }
        // A link to a directory is deleted as a link, so its target's contents are never listed.
        // f.list() is null when the directory cannot be read.
        String[] children = (f.isDirectory() && !isLink(f)) ? f.list() : null;
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                // The children's results are not checked here, because the parent's own delete
                // fails if anything is left inside it.
                deleteTree(new File(f, children[i]), failed);
            }
        }
        if (f.delete()) {
            return true;
        }
        failed.addElement(f);
        return false;
    }

    private static boolean isLink(File f) {
        try {
            // Only the parent is made canonical, so a link in f's own name shows up as a
            // difference. Example: /tmp/a/l pointing to /data/x gives canonical /data/x against
            // absolute /tmp/a/l, so it counts as a link.
            File parent = f.getAbsoluteFile().getParentFile();
            File inParent = (parent != null) ? new File(parent.getCanonicalFile(), f.getName()) : f.getAbsoluteFile();
            return !inParent.getCanonicalFile().equals(inParent.getAbsoluteFile());
        } catch (IOException e) {
            // When canonical paths cannot be had, f is treated as a plain file or directory.
            return false;
        }
    }

    /**
     * Deletes what was listed, when the services shut down.
     */
    public void cleanup() throws ServiceException {
        super.cleanup();
        deleteFilesAfterExit();
    }
}
