/*
 * Workspace connection for a file geodatabase. It creates file-geodatabase factories and starts
 * plain, not multiuser, edit sessions. Access across processes is serialized by an exclusive OS
 * lock on a _syn.lock file in the database folder. acquireLock keeps that file open in lockFile.
 * reset closes it, which releases the lock, after resetting the base connection.
 */
package com.tormerel.e.table;

import com.esri.arcgis.datasourcesGDB.FileGDBWorkspaceFactory;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceEdit;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.SneakyThrows;

public final class FgdbWorkspace extends WorkspaceConnection {
	/**
	 * Open handle on _syn.lock whose channel holds the lock. It is non-null after acquireLock
	 * until reset closes it.
	 */
	private RandomAccessFile lockFile;

	protected FgdbWorkspace(IWorkspace workspace, WorkspaceCredentials overrideCredentials) throws IOException {
		super(workspace, overrideCredentials);
	}

	@Override
	public final boolean usesFileLock() {
		// Only databases whose DATABASE path contains "arcgisinput" report file locking.
		return (String.valueOf(getProperty(ConnectionProperty.DATABASE))).contains("arcgisinput");
	}

	@Override
	protected IWorkspaceFactory createFactory(ISoeContext context) {
		return context.createObject(IWorkspaceFactory.class, FileGDBWorkspaceFactory.class);
	}

	@Override
	public final WorkspaceKind getKind() {
		return WorkspaceKind.FGDB;
	}

	@Override
	protected void configureEdit(IWorkspaceEdit workspaceEdit, final boolean versioned) throws IOException {
		// Starts the session with undo/redo enabled. The versioned flag plays no part for a file
		// geodatabase.
		workspaceEdit.startEditing(true);
	}

	@Override
	@SneakyThrows
	public boolean acquireLock(ISoeContext context) {
		String filePath = String.valueOf(getProperty(ConnectionProperty.DATABASE));
		// The lock file sits directly inside the geodatabase folder named by the DATABASE
		// property.
		Path lockPath = new File(filePath, "_syn.lock").toPath();

		try {
			// The file is created on first use and kept afterwards. Only its OS lock matters, and
			// its contents are never read.
			if (!Files.exists(lockPath)) {
				lockPath = Files.createFile(lockPath);
			}

		} catch (IOException e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE,
					"FAILED :: create file \"_syn.lock\" in workspace (service: %s, dynamic workspace ID: %s), please ensure full (read/write) permissions for the service user on this workspace",
					context.getID(), getDynamicWorkspaceId());
		}
		// Read and write access are checked separately so that the error names the missing
		// permission before the file is opened in "rw" mode.
		if (!lockPath.toFile()
				.canRead()) {
			throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
					"FAILED :: gain read access on \"_syn.lock\" in workspace (service: %s, dynamic workspace ID: %s), please ensure full (read/write) permissions for the service user on this workspace",
					context.getID(), getDynamicWorkspaceId());
		}
		if (!lockPath.toFile()
				.canWrite()) {
			throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
					"FAILED :: gain write access on \"_syn.lock\" in workspace (service: %s, dynamic workspace ID: %s), please ensure full permissions for the service user on this workspace",
					context.getID(), getDynamicWorkspaceId());
		}

		// @SneakyThrows lets a FileNotFoundException from opening the file propagate without being
		// declared.
		lockFile = new RandomAccessFile(lockPath.toFile(), "rw");
		FileChannel lockChannel = lockFile.getChannel();
		FileLock lock;
		try {
			// Requests an exclusive lock over the whole file without blocking. tryLock returns
			// null when another process holds the lock, and this method then returns false.
			lock = lockChannel.tryLock(0, Long.MAX_VALUE, false);
		} catch (OverlappingFileLockException e) {
			// Another instance in this process holds the lock; the caller waits as for a held lock.
			return false;
		}
		return lock != null;
	}

	@Override
	public boolean reset(ISoeContext context) {
		try {
			// The base connection is reset first. Failures here or in closing the file are logged
			// as severe and reported as false.
			super.reset(context);
			if (lockFile != null) {
				// Closing the file also releases the lock held through its channel.
				lockFile.close();
				lockFile = null;
			}
			return true;
		} catch (Exception e) {
			context.getLog().severe(ELogCategory.MAP, e);
			return false;
		}

	}
}
