package com.belravan.ext.io;

import java.io.IOException;
import java.io.InputStream;

/**
*This class wraps an InputStream and expands it an efficient buffered
*InputStream.  It works well with InputStreams which have a
*relatively large latency on read.
*
*
*/

public class BufferedInputStream extends InputStream {

/**
  * The internal buffer array where the data is stored.
  */
  protected volatile byte buf[];

/**
  * The index one greater than the index of the last valid byte in
  * the buffer.
  * This value is always
  * in the range <code>0</code> through <code>buf.length</code>;
  * elements <code>buf[0]</code>  through <code>buf[count-1]
  * </code>contain buffered input data obtained
  * from the underlying  input stream.
  */
  protected int count;

/**
* The current position in the buffer. This is the index of the next
* character to be read from the <code>buf</code> array.
* <p>
* This value is always in the range <code>0</code>
* through <code>count</code>. If it is less
* than <code>count</code>, then  <code>buf[pos]</code>
* is the next byte to be supplied as input;
* if it is equal to <code>count</code>, then
* the  next <code>read</code> or <code>skip</code>
* operation will require more bytes to be
* read from the contained  input stream.
*
*/

  protected int pos;

  /**
   * The underlying <code>InputStream</code>.
   */
  protected volatile InputStream in;

  /** Creates a <code>BufferedInputStream</code> which will wrap the provided
  *<code>InputStream</code>.  The size of the buffer is as specified.
  *@param in The <CODE>InputStream </CODE>to wrap.
  *@param size The buffer size
  */
  public BufferedInputStream (InputStream in, int size)
  {
      // A zero-length buffer would make every fill read nothing and every single-byte read report
      // end of stream.
      if(size<=0)
          throw (new IllegalArgumentException("Buffer size must be > 0"));
      this.in = in;
      buf = new byte[size];
  }

  /** Fills the <code>buf</code> array from the underlying input stream and
  * resets the <code>pos</code> (position) to indicate the first new byte.
  *@throws IOException Thrown if there is a problem getting input.
  */
  private void fill() throws IOException {
	  byte[] buffer = getBuf();

	  // End of stream (-1) is clamped to 0 so count stays within 0..buf.length; pos >= count after
	  // a fill is then the end-of-stream signal, and a read of 0 bytes looks the same.
	  count = Math.max(0, getIn().read(buffer, 0, buffer.length));
	  pos = 0;
  }

  /**
   * Gets the buffer array. This will throw an IOException if
   * there is no buffer array.
   */
  private byte[] getBuf() throws IOException {
      // The volatile field is read once so the null check and the returned value are the same
      // reference.
      byte[] buffer = buf;
	  if (buffer == null) {
	      throw new IOException("Closed");
	  }
	  return buffer;
  }

  /**
   * Gets the InputStream from which data will be buffered.
   * This will throw an IOException if this BufferedInputStream
   * has already been closed.
   */
  private InputStream getIn() throws IOException {
      InputStream inStream = in;
	  if (inStream == null) {
	      throw new IOException("Closed");
	  }
	  return inStream;
  }

  /** See the general contract of the <code>read</code>
* method of <code>InputStream</code>.
  *
  *@return the byte, or -1 for end of stream
  */
  public synchronized int read () throws IOException
  {
    byte[]  buffer = getBuf();

    if (pos >= count) {
        fill();
        if(pos >= count)
            return(-1);
    }
    // Masking maps the signed byte to 0..255 so -1 stays reserved for end of stream; byte 0xFF
    // returns 255.
    return(buffer[pos++] & 0xff);
  }

  /** Read without synchronizing on this buffered input stream.  This is intended to
  * be called from methods already synchronized
  *@param b The buffer
  *@param off The offset
  *@param len The length
  *@throws IOException If there is a problem reading.
  *@return The number of bytes read.
  */
  private int readInternal (byte b[], int off, int len)
      throws IOException
  {
      int      avail = count - pos;

      if (avail <= 0) {
		  // Large reads bypass the buffer
		  if (len >= getBuf().length) {
              return(getIn().read(b, off, len));
          }
          fill();
          avail = count - pos;
          if (avail <= 0) return -1;
      }
      // Copies min(avail, len) bytes.
      int     nread = avail < len ? avail : len;
      System.arraycopy(getBuf(), pos, b, off, nread);
      pos += nread;
	  return nread;
  }

  /** Reads bytes into a portion of an array.  This method will
   * block until some input is available, an I/O error occurs,
   * or the end of the stream is reached.
	* @param b The buffer into which the data is read
    * @param off The start offset of the data
    * @param len The maximum number of bytes to read
    * @throws IOException If an I/O error occurs.
	* @return The total number of bytes read into the buffer, or -1 if
	*	  there is no more data because the end of the stream has
	*	  been reached.
    *
   */
   public synchronized int read (byte[] b, int off, int len)
      throws IOException
  {
      getBuf(); // Check for closed stream
      if ((b == null))
          throw(new NullPointerException());
      // The (off+len)<0 test catches int overflow: off = Integer.MAX_VALUE with len = 1 wraps to a
      // negative sum that would otherwise pass the length check.
      if((off<0)||(len<0)||((off+len)<0)||((b.length-(off+len)) < 0))
          throw(new IndexOutOfBoundsException());
      if(len == 0) {
          return(0);
      }

      int     total = 0;
loop:
      while (true) {
          int nread = readInternal(b, off+total, len-total);
          // -1 is returned only when nothing was copied yet; a partial total is returned first and
          // end of stream shows up on the next call.
          if (nread <= 0)
              return (total == 0) ? nread : total;
        total+= nread;
        if(total >= len) break loop;
        // Stop once the underlying stream would block
        InputStream inStream = in;
        // After a short copy the buffer is drained, so the loop continues only while the
        // underlying stream reports bytes that can be read without blocking.
        if(inStream != null && inStream.available() <= 0)
          break loop;
      }
      return(total);
  }

  /** Skips over and discards <code>n</code> bytes of data from this
   * buffered input stream. The <code>skip</code> method may, for a variety
   * of reasons, end up skipping over some smaller number of bytes,
   * possibly <code>0</code>. If <code>n</code> is negative, no bytes
   * are skipped.
   * @param n The number of bytes to skip
   *@return The number of bytes skipped
   *@throws IOException If an I/O error occurs.
   */
  public synchronized long skip (long n)
     throws IOException
  {
      getBuf(); // Check for closed stream
      if (n <= 0) {
          return 0;
      }
      // Only buffered bytes are skipped when any remain; e.g. 10 buffered and n = 50 returns 10.
      // The underlying skip is used only once the buffer is empty.
      long     avail = count - pos;

      if (avail <= 0) {
          return getIn().skip(n);
      }

      long skipped = (avail < n) ? avail : n;
      pos += skipped;
      return skipped;
  }

  /** Returns the number of bytes that can be read from this
    * buffered input stream without blocking by the next invocation of a
    * method for this input stream, or the next invocation
    * of a method for the underlying stream.
    *@return The number of bytes
    */
  public synchronized int available () throws IOException {
      // Throws once closed, even if buffered bytes remain.
      return getIn().available() + Math.max(0, count - pos);
  }

  /** Closes this input stream. Once the stream has been closed, further
   *  invocations that need the underlying stream will throw an IOException.
   *  Closing a previously closed stream has no effect.
   *  @throws IOException By the underlying input stream.
   */
  public void close () throws IOException
  {
    // The field is read once and nulled before closing, so a second close finds null and does
    // nothing. buf is dropped too, so read and skip throw at once.
    InputStream inStream = in;
    if (inStream != null) {
        in = null;
        buf = null;
        inStream.close();
    }
  }

}// End BufferedInputStream
