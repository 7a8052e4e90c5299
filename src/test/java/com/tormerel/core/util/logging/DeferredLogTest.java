package com.tormerel.core.util.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.core.util.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DeferredLog gathers lines and writes them as one event on close, only when asked to and when the
 * logger takes DEBUG or TRACE.
 */
public class DeferredLogTest {

	private final Logger logger = Logger.getLogger(DeferredLogTest.class.getName());
	private final List<LoggingEvent> events = new ArrayList<>();

	@Before
	public void catchEvents() {
		// Events stop at this logger's own appender, so parent appenders neither see them nor add
		// to them.
		logger.setAdditivity(false);
		logger.addAppender(new AppenderSkeleton() {
			@Override
			protected void append(final LoggingEvent event) {
				events.add(event);
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}

			@Override
			public void close() {
			}
		});
	}

	@After
	public void releaseLogger() {
		logger.removeAllAppenders();
		// A null level makes the logger inherit again, so later tests start from the parent's
		// level.
		logger.setLevel(null);
	}

	@Test
	public void linesAreBufferedAndWrittenOnceAsOneEventOnClose() {
		logger.setLevel(Level.DEBUG);
		final DeferredLog log = new DeferredLog(logger, true);
		log.appendLine(b -> b.append("layer 1"));
		log.transform(b -> b.append("layer 2"));
		// Nothing is written before close.
		assertTrue(events.isEmpty());
		log.close();
		// The second close writes nothing more.
		log.close();
		assertEquals(1, events.size());
		assertEquals(Level.DEBUG, events.get(0).getLevel());
		// Lines are joined by the platform separator, with none after the last.
		assertEquals("layer 1" + FileUtil.LINE_SEPARATOR + "layer 2", events.get(0).getMessage());
	}

	@Test
	public void nothingIsWrittenUnlessRequestedAndTheLoggerTakesDebugOrTrace() {
		final List<String> called = new ArrayList<>();
		// At INFO the line functions are not even called.
		logger.setLevel(Level.INFO);
		try (DeferredLog log = new DeferredLog(logger, true)) {
			log.appendLine(b -> { called.add("info"); return b; });
		}
		logger.setLevel(Level.TRACE);
		// false means the log was not asked for, so even TRACE writes nothing.
		try (DeferredLog log = new DeferredLog(logger, false)) {
			log.transform(b -> { called.add("not requested"); return b; });
		}
		logger.setLevel(Level.DEBUG);
		try (DeferredLog log = new DeferredLog(logger, true)) {
			log.transform(b -> b.append("dropped"));
			// The level counts again at close: lowered to INFO here, the buffered line is dropped.
			logger.setLevel(Level.INFO);
		}
		assertTrue(called.toString(), called.isEmpty());
		assertTrue(events.isEmpty());
	}
}
