import java.net.InetAddress;
import java.net.Socket;

class TestSocketClient
{
  public static void main( String args[] )
  {
    // Port 8888 on the local host must match the one TestSocketServer listens on.
    try
    {
      // create a new client socket to the server-machine
      // and on what port to talk to the server
      Socket clientSocket = new Socket( InetAddress.getLocalHost(),
                                        8888 );

      System.out.println( "CLIENT (Java): socket created!" );

      // send data to server ...
      System.out.println( "CLIENT (Java): sending data to server ..." );
      // One write with no terminator; the server takes whatever its single read returns.
      clientSocket.getOutputStream().write( ("Hello, this is your client speaking!").getBytes() );

      // The server's 18-byte reply fits in 100 bytes.
      byte[] bRemoteServerResponse = new byte[100]; // simple: create buffers with fixed length

      // get data from server
      int iBytesReceived = clientSocket.getInputStream().read( bRemoteServerResponse );


      // print out server's response
      System.out.println( "CLIENT (Java): received server data: [" +
                          ( new String( bRemoteServerResponse, 0, iBytesReceived ) ) +
                          "]" );
    }
    catch( Exception e )
    {
      // print out exception
      System.err.println( "Exception: [" + e + "]" );
      e.printStackTrace();

      System.exit( -1 );
    }
  }
}
