/*
 * Runs the GetHostInfo, TestSocketServer and TestSocketClient programs as separate JVM processes
 * and checks their exit codes and printed output. Every test launches through start, which records
 * the process so stopStarted can kill any still running afterwards, while the 30-second rule
 * bounds a hang. The socket test needs a call order: the client starts only after the server
 * reports it is accepting clients.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class ProgramsTest
{
  // A program that hangs fails its test instead of blocking CI.
  @Rule
  public Timeout timeout = Timeout.seconds( 30 );

  private final List<Process> started = new ArrayList<>();

  // Starts a program as its own process, as a user does, with this JVM and class path.
  private Process start( String... args ) throws IOException
  {
    // Uses the running JVM's own java binary and class path, so the child loads the same compiled
    // classes; the program name and its arguments are appended after.
    List<String> command = new ArrayList<>( List.of( System.getProperty( "java.home" ) + "/bin/java",
                                                     "-cp", System.getProperty( "java.class.path" ) ) );
    command.addAll( List.of( args ) );
    Process process = new ProcessBuilder( command ).start();
    started.add( process );
    return process;
  }

  // A server left waiting would answer the next test's client.
  @After
  public void stopStarted()
  {
    started.forEach( Process::destroyForcibly );
  }

  @Test
  public void getHostInfoPrintsTheLocalHost() throws Exception
  {
    InetAddress localHost = InetAddress.getLocalHost();
    Process p = start( "GetHostInfo" );
    // Reading stdout to end of stream before waitFor keeps a child blocked on a full pipe from
    // stalling the wait.
    String out = new String( p.getInputStream().readAllBytes() );
    assertEquals( 0, p.waitFor() );
    assertTrue( out, out.contains( "HostName: [" + localHost.getHostName() + "]" ) );
    assertTrue( out, out.contains( "IP address: [" + localHost.getHostAddress() + "]" ) );
  }

  @Test
  public void getHostInfoLooksUpAGivenName() throws Exception
  {
    Process p = start( "GetHostInfo", "localhost" );
    String out = new String( p.getInputStream().readAllBytes() );
    assertEquals( 0, p.waitFor() );
    assertTrue( out, out.contains( "IP address: [127.0.0.1]" ) );
  }

  @Test
  public void getHostInfoRejectsWhatIsNeitherNameNorAddress() throws Exception
  {
    // Each input runs in its own process: an unresolvable name, then a dotted string with five
    // parts.
    for( String input : new String[] { "nosuchhost", "1.2.3.4.5" } )
    {
      Process p = start( "GetHostInfo", input );
      String err = new String( p.getErrorStream().readAllBytes() );
      assertEquals( 255, p.waitFor() );
      assertTrue( err, err.contains( "[" + input + "]: not a valid hostname nor IP-address!" ) );
    }
  }

  @Test
  public void serverAndClientExchangeGreetings() throws Exception
  {
    Process server = start( "TestSocketServer" );
    BufferedReader serverOut = new BufferedReader( new InputStreamReader( server.getInputStream() ) );
    String line;
    // The empty body only consumes server output until the ready line appears, or until end of
    // stream if the server dies first.
    while( ( line = serverOut.readLine() ) != null && !line.contains( "starting to accept clients..." ) )
    {
    }
    Process client = start( "TestSocketClient" );
    String clientOut = new String( client.getInputStream().readAllBytes() );
    assertEquals( 0, client.waitFor() );
    assertTrue( clientOut, clientOut.contains( "received server data: [Hello from Server!]" ) );
    // Collects the server's remaining output until it closes its stream.
    String rest = serverOut.lines().collect( Collectors.joining( "\n" ) );
    assertEquals( 0, server.waitFor() );
    assertTrue( rest, rest.contains( "received client data: [Hello, this is your client speaking!]" ) );
  }

  @Test
  public void clientWithoutServerFails() throws Exception
  {
    Process p = start( "TestSocketClient" );
    String err = new String( p.getErrorStream().readAllBytes() );
    // Only a non-zero exit is required, since no server is listening.
    assertTrue( p.waitFor() != 0 );
    assertTrue( err, err.contains( "Exception: [java.net.ConnectException" ) );
  }
}
