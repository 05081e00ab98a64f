import java.net.ServerSocket;
import java.net.Socket;

class TestSocketServer
{
  public static void main( String args[] )
  {
    try
    {
      // create a serversocket and listening on port 8888
      ServerSocket theServer = new ServerSocket( 8888 );

      Socket clientSocket = null;
      
      // accept() below blocks until a client connects; only this one client is served, then main
      // ends.
      System.out.println( "Server (Java): starting to accept clients..." );
      
      // program waits here, until a client tries to connect to this program
      clientSocket = theServer.accept();
      
      System.out.println( "Server (Java): client accepted." );
      
      // The client's 36-byte message fits well within 2048 bytes.
      byte[] bChallengeFromClient = new byte[2048]; // simple: buffer with fixed length

      // get data from client
      int iBytesReceived = clientSocket.getInputStream().read( bChallengeFromClient );


      // print out client's challenge
      System.out.println(
       "Server (Java): received client data: [" +
       ( new String( bChallengeFromClient, 0, iBytesReceived ) ) +
       "]" );

      // respond to client
      System.out.println( "Server (Java): sending data to client ..." );
      // Sent only after the client's message is read, matching the client's write-then-read order.
      clientSocket.getOutputStream().write( ( "Hello from Server!" ).getBytes() );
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
